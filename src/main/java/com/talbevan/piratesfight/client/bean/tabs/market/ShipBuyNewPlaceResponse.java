/*
 * Carries the server's verdict on buying a new ship place as a single optional attribute.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The answer to a ShipBuyNewPlaceRequest.
 */
@Root(name = "ship-buy-new-place-response", strict = false)
public class ShipBuyNewPlaceResponse implements Serializable {

    /**
     * Parsed by constant name; null when absent, a fourth case to handle besides OK, NO_MONEY and
     * CANCELED.
     */
    @Attribute(name = "status", required = false)
    private ShipBuyNewPlaceStatus status;

    public ShipBuyNewPlaceStatus getStatus() {
        return status;
    }

    public void setStatus(ShipBuyNewPlaceStatus status) {
        this.status = status;
    }

}
