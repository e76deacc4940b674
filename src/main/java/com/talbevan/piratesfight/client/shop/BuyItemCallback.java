/*
 * Receives the server's answer to a purchase request and passes it to the UI thread, keeping the
 * purchase context (panel, controller, ship, goods, request, currency and goods type) so the
 * result handler can read it later through its owner reference. A success goes to
 * BuyResultRunnable and a failure to BuyErrorRunnable, and both are posted through the panel's
 * activity.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.activity.tabs.shop.ShopAction;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodItemRequest;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodItemResponse;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.hints.MoneyType;

class BuyItemCallback implements ServerResponseListener {
    final ShopPanel tab;
    final ShopAction shopController;
    final Ship ship;
    final Goods goods;
    final GoodItemRequest itemRequest;
    final MoneyType currency;
    final GoodsType goodsType;

    BuyItemCallback(ShopPanel tab, ShopAction shopController, Ship ship, Goods goods, GoodItemRequest itemRequest, MoneyType currency, GoodsType goodsType) {
        this.tab = tab;
        this.shopController = shopController;
        this.ship = ship;
        this.goods = goods;
        this.itemRequest = itemRequest;
        this.currency = currency;
        this.goodsType = goodsType;
    }

    /**
     * The response is cast without a check, so anything other than a GoodItemResponse throws
     * ClassCastException here, before anything is posted.
     */
    public void onResponse(Object response) {
        handleResponse((GoodItemResponse) response);
    }

    public void handleResponse(GoodItemResponse response) {
        // Android views may only be touched on the UI thread, so the handling is posted rather
        // than run in place.
        tab.activity.runOnUiThread(new BuyResultRunnable(this, response));
    }

    public void onError(ErrorResponse response) {
        tab.activity.runOnUiThread(new BuyErrorRunnable(this, response));
    }
}
