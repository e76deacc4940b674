/*
 * Pairs the ID of an owned good with its kind; both come from attributes, and either one left out
 * of the XML keeps its default.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * One item the player owns. Simple XML bean read from attributes.
 */
@Root(name = "purchasedGood", strict = false)
public class PurchasedGood implements Serializable {

    @Attribute(name = "goodID", required = false)
    private long goodID;
    /**
     * Null when the attribute is absent; otherwise the text must name a GoodsType constant.
     */
    @Attribute(name = "goodsType", required = false)
    private GoodsType goodsType;

    public long getGoodID() {
        return goodID;
    }

    public void setGoodID(long goodID) {
        this.goodID = goodID;
    }

    public GoodsType getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(GoodsType goodsType) {
        this.goodsType = goodsType;
    }

}
