package com.talbevan.piratesfight.client.bean.bank;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The server's verdict on a GoogleCheckoutRequest: "OK" when the purchase was verified and its
 * pearls credited.
 */
@Root(name = "google-checkout-response", strict = false)
public class GoogleCheckoutResponse implements Serializable {

    @Attribute(name = "result", required = false)
    private String result;

    public String getResult() {
        return result;
    }
}
