/*
 * Carries one shop operation to the server. goodsId and goodsType together name the goods, the
 * same pair MarketUtils.findGoods takes. typeOperation says whether to buy, sell or fit, and
 * shipId and treeItemId say where. The class is Serializable as well as an XML bean.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import com.talbevan.piratesfight.client.activity.tabs.shop.ShopAction;
import com.talbevan.piratesfight.client.hints.MoneyType;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Buys, sells or fits goods (/service/good-item): which goods, how many, paid how, on which ship
 * and for which progress tree item.
 */
@Root(name = "good-item-request", strict = false)
public class GoodItemRequest implements Serializable {

    @Attribute(name = "goodsId", required = false)
    private long goodsId;
    /**
     * Without the type, the id is ambiguous, because findGoods searches only the list for the
     * given kind.
     */
    @Attribute(name = "goodsType", required = false)
    private GoodsType goodsType;
    /**
     * A null moneyType, like any other null enum field, is left out of the written attribute list.
     */
    @Attribute(name = "moneyType", required = false)
    private MoneyType moneyType;
    /**
     * The primitive fields are always written and default to 0 when never set.
     */
    @Attribute(name = "count", required = false)
    private int count;
    /**
     * ShopAction is an enum, which Simple XML writes by its constant name.
     */
    @Attribute(name = "typeOperation", required = false)
    private ShopAction typeOperation;
    /**
     * This is 0 unless a ship is set; MarketUtils also treats id 0 as "no ship chosen".
     */
    @Attribute(name = "shipId", required = false)
    private long shipId;
    @Attribute(name = "treeItemId", required = false)
    private long treeItemId;

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public GoodsType getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(GoodsType goodsType) {
        this.goodsType = goodsType;
    }

    public MoneyType getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(MoneyType moneyType) {
        this.moneyType = moneyType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ShopAction getTypeOperation() {
        return typeOperation;
    }

    public void setTypeOperation(ShopAction typeOperation) {
        this.typeOperation = typeOperation;
    }

    public long getShipId() {
        return shipId;
    }

    public void setShipId(long shipId) {
        this.shipId = shipId;
    }

    public long getTreeItemId() {
        return treeItemId;
    }

    public void setTreeItemId(long treeItemId) {
        this.treeItemId = treeItemId;
    }

}
