package com.talbevan.piratesfight.client.bean.bank;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Asks the bank (/service/bank-service) for its pearl packs priced in one currency.
 */
@Root(name = "bank-item-request", strict = false)
public class BankItemRequest implements Serializable {

    @Attribute(name = "currency", required = false)
    private String currency;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
