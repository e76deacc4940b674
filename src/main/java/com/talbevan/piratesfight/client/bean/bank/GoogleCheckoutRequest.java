/*
 * Outgoing Simple XML bean with setters only. The caller copies each detail of a completed
 * purchase into it before it is sent, and nothing here reads the values back.
 */
package com.talbevan.piratesfight.client.bean.bank;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Hands a store purchase to the server (/service/google-checkout-service) for verification: its
 * order, product, token, time and the payload the purchase was launched with.
 */
@Root(name = "google-checkout-request", strict = false)
public class GoogleCheckoutRequest implements Serializable {

    /**
     * A String, so the purchase state goes out exactly as the caller sets it.
     */
    @Attribute(name = "purchaseState", required = false)
    private String purchaseState;
    @Attribute(name = "orderId", required = false)
    private String orderId;
    @Attribute(name = "productId", required = false)
    private String productId;
    /**
     * A primitive, so it is always written, as 0 when setQuantity was not called; String fields
     * left null are omitted, because every attribute here is optional.
     */
    @Attribute(name = "quantity", required = false)
    private int quantity;
    @Attribute(name = "token", required = false)
    private String token;
    @Attribute(name = "merchantOrderNumber", required = false)
    private String merchantOrderNumber;
    /**
     * Like quantity, a primitive that is written as 0 when it is not set.
     */
    @Attribute(name = "purchaseTime", required = false)
    private long purchaseTime;
    /**
     * Must be the same payload the purchase was launched with, so the server can match the
     * purchase to that launch.
     */
    @Attribute(name = "developerPayload", required = false)
    private String developerPayload;

    /**
     * Each setter only stores its value, so the request can be filled in any order.
     */
    public void setPurchaseState(String purchaseState) {
        this.purchaseState = purchaseState;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setMerchantOrderNumber(String merchantOrderNumber) {
        this.merchantOrderNumber = merchantOrderNumber;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }
}
