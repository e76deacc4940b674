package com.talbevan.piratesfight.client.bean.bank;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * One pearl pack the bank offers: how many pearls, its price in cents of the asked currency and the
 * store product id bought for it.
 */
@Root(name = "bank-item", strict = false)
public class BankItem implements Serializable {

    @Attribute(name = "pearls", required = false)
    private int pearls;
    @Attribute(name = "price", required = false)
    private int price;
    @Attribute(name = "googleCheckoutID", required = false)
    private String googleCheckoutID;

    public int getPearls() {
        return pearls;
    }

    public int getPrice() {
        return price;
    }

    public String getGoogleCheckoutID() {
        return googleCheckoutID;
    }
}
