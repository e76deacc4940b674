/*
 * Simple XML writes this bean as the request's XML. The constructor sets the action, and setters
 * fill only the fields that action uses. Boxed or object fields left null are not written. The
 * primitive treeItemID and exp always carry a value, so an action that does not use them still
 * sends them as 0.
 */
package com.talbevan.piratesfight.client.bean.progress;

import com.talbevan.piratesfight.client.hints.MoneyType;
import java.io.Serializable;
import java.util.List;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Asks /service/progress-action for a progress tree (GET_TREE, by ship goods id; none for the main
 * tree), the ships with their experience prices (GET_SHIPS), to open a tree item (OPEN_ITEM) or to
 * move experience from the checked ships for coins or pearls (SEND_SHIP_EXP).
 */
@Root(name = "progress-action-request", strict = false)
public class ProgressActionRequest implements Serializable {

    @Attribute(name = "progressAction", required = false)
    private ProgressAction progressAction;
    /**
     * Boxed, unlike treeItemID, so an unset shipID sends no attribute at all; GET_TREE relies on
     * that absence to mean the main tree.
     */
    @Attribute(name = "shipID", required = false)
    private Long shipID;
    @Attribute(name = "treeItemID", required = false)
    private long treeItemID;
    @Attribute(name = "exp", required = false)
    private int exp;
    /**
     * Written by the enum constant's name; it is only needed for SEND_SHIP_EXP, and null leaves
     * the attribute out.
     */
    @Attribute(name = "moneyType", required = false)
    private MoneyType moneyType;
    /**
     * Inline, so each id is written as its own shipId element directly inside the root, with no
     * wrapping element; a null list writes nothing.
     */
    @ElementList(entry = "shipId", type = Long.class, inline = true, required = false)
    private List<Long> shipListIds;

    /**
     * The no-argument constructor lets the serializer build the object. The other constructor is a
     * shortcut for actions that need no further field.
     */
    public ProgressActionRequest() {
    }

    public ProgressActionRequest(ProgressAction progressAction) {
        this.progressAction = progressAction;
    }

    public ProgressAction getProgressAction() {
        return progressAction;
    }

    public void setProgressAction(ProgressAction progressAction) {
        this.progressAction = progressAction;
    }

    public Long getShipID() {
        return shipID;
    }

    public void setShipID(Long shipID) {
        this.shipID = shipID;
    }

    public long getTreeItemID() {
        return treeItemID;
    }

    public void setTreeItemID(long treeItemID) {
        this.treeItemID = treeItemID;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public MoneyType getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(MoneyType moneyType) {
        this.moneyType = moneyType;
    }

    public List<Long> getShipListIds() {
        return shipListIds;
    }

    public void setShipListIds(List<Long> shipListIds) {
        this.shipListIds = shipListIds;
    }
}
