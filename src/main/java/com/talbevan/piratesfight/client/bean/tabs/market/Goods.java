/*
 * Holds the fields every kind of market goods shares: id, kind, active flag, two prices, texts and
 * a purchased flag. MarketUtils reads id and goodsType to find goods and to match fitted items. It
 * reads active to decide what the shop offers.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * One market item: what every kind of goods shares. The kinds extend it; goodsType says which.
 * Simple XML bean: each field maps to an attribute of the same name, which the SAX handlers in the
 * xml package read as well.
 */
@Root(name = "goods", strict = false)
public class Goods implements Serializable {

    /**
     * findGoods and isSame compare only this id. findGoods first picks the list for one kind, so
     * equal ids in different kinds don't collide.
     */
    @Attribute(name = "id", required = false)
    private long id;
    /**
     * isSet and isItemHangInSelectedShip switch on this field. A switch on a null enum throws, so
     * the field must be set before those calls.
     */
    @Attribute(name = "goodsType", required = false)
    private GoodsType goodsType;
    /**
     * filterGoodsData skips goods where this is false. A missing attribute leaves it false, so
     * such goods are never offered.
     */
    @Attribute(name = "active", required = false)
    private boolean active;
    /**
     * The goods carry two prices, euroCost and coinCost, and each is 0 when its attribute is
     * absent.
     */
    @Attribute(name = "euroCost", required = false)
    private int euroCost;
    @Attribute(name = "coinCost", required = false)
    private int coinCost;
    @Attribute(name = "title", required = false)
    private String title;
    @Attribute(name = "description", required = false)
    private String description;
    @Attribute(name = "pictureId", required = false)
    private String pictureId;
    /**
     * This is kept as raw attribute text; nothing here parses it as a time.
     */
    @Attribute(name = "modifiedTime", required = false)
    private String modifiedTime;
    /**
     * This flag is separate from MarketUtils.isPurchaseGood, which checks the app's stored
     * purchased list and not this field.
     */
    @Attribute(name = "purchased", required = false)
    private boolean purchased;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public GoodsType getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(GoodsType goodsType) {
        this.goodsType = goodsType;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getEuroCost() {
        return euroCost;
    }

    public void setEuroCost(int euroCost) {
        this.euroCost = euroCost;
    }

    public int getCoinCost() {
        return coinCost;
    }

    public void setCoinCost(int coinCost) {
        this.coinCost = coinCost;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

}
