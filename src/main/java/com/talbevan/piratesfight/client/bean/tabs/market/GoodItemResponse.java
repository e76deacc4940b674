/*
 * Holds the server's answer to a GoodItemRequest. The answer is a result name kept as plain text,
 * plus the player's ships parsed from the same reply.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The answer to a GoodItemRequest: the result (a hints.ShopResult name) and the player's ships as
 * they are after it.
 */
@Root(name = "good-item-response", strict = false)
public class GoodItemResponse implements Serializable {

    /**
     * This is kept as a String, not an enum, so an unknown result name still parses.
     */
    @Attribute(name = "purchaseResult", required = false)
    private String purchaseResult;
    /**
     * With inline set, each ship element sits directly under the root and becomes one Ship. When
     * there are none, the list stays null rather than empty.
     */
    @ElementList(entry = "ship", type = Ship.class, inline = true, required = false)
    private List shipList;

    public String getPurchaseResult() {
        return purchaseResult;
    }

    public void setPurchaseResult(String purchaseResult) {
        this.purchaseResult = purchaseResult;
    }

    public List getShipList() {
        return shipList;
    }

    public void setShipList(List shipList) {
        this.shipList = shipList;
    }

}
