/*
 * Simple XML reads this from the server's XML, and since strict is false it skips anything
 * undeclared. Which fields are filled depends on the action asked for. An absent attribute or
 * element leaves its field at null or 0, so check status before trusting the rest.
 */
package com.talbevan.piratesfight.client.bean.progress;

import java.io.Serializable;
import java.util.List;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The answer to a ProgressActionRequest: its status, the tree for GET_TREE, and for GET_SHIPS the
 * ships that can give experience, the smallest amount that can be moved and its price in coins
 * and pearls.
 */
@Root(name = "progress-action-response", strict = false)
public class ProgressActionResponse implements Serializable {

    /**
     * Read by constant name. It is null when the response has no status attribute, so comparing it
     * with a constant should not assume it is set.
     */
    @Attribute(name = "status", required = false)
    private ProgressActionStatus status;
    /**
     * Null whenever the response carries no tree element, which is the case for the actions other
     * than GET_TREE.
     */
    @Element(name = "tree", required = false)
    private Tree tree;
    /**
     * The two prices of moving minShipExp experience. Each reads 0 when its attribute is missing.
     */
    @Attribute(name = "priceGame", required = false)
    private int priceGame;
    @Attribute(name = "priceReal", required = false)
    private int priceReal;
    @Attribute(name = "minShipExp", required = false)
    private int minShipExp;
    /**
     * These are the same inline shipId entries the request uses. The field has no initializer, so
     * check it for null when no entries come back.
     */
    @ElementList(entry = "shipId", type = Long.class, inline = true, required = false)
    private List<Long> shipListIds;

    public ProgressActionStatus getStatus() {
        return status;
    }

    public void setStatus(ProgressActionStatus status) {
        this.status = status;
    }

    public Tree getTree() {
        return tree;
    }

    public void setTree(Tree tree) {
        this.tree = tree;
    }

    public int getPriceGame() {
        return priceGame;
    }

    public void setPriceGame(int priceGame) {
        this.priceGame = priceGame;
    }

    public int getPriceReal() {
        return priceReal;
    }

    public void setPriceReal(int priceReal) {
        this.priceReal = priceReal;
    }

    public int getMinShipExp() {
        return minShipExp;
    }

    public void setMinShipExp(int minShipExp) {
        this.minShipExp = minShipExp;
    }

    public List<Long> getShipListIds() {
        return shipListIds;
    }

    public void setShipListIds(List<Long> shipListIds) {
        this.shipListIds = shipListIds;
    }
}
