/*
 * Confirm handler that puts the tree item's goods on a ship. It sends the shop controller a
 * request for one unit with the PUT_ON_SHIP action, game money, the item id and the ship. It then
 * closes the dialog and re-enables the view that opened it.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.hints.MoneyType;
import com.talbevan.piratesfight.client.activity.tabs.shop.ShopAction;

class PutOnShipClickListener implements View.OnClickListener {
    final ShipsAndSettingsTab shop;
    final Goods goods;
    final TreeItem item;
    final Ship ship;
    final Dialog dialog;
    final View view;

    PutOnShipClickListener(ShipsAndSettingsTab shop, Goods goods, TreeItem item, Ship ship, Dialog dialog, View view) {
        this.shop = shop;
        this.goods = goods;
        this.item = item;
        this.ship = ship;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The progress indicator is shown before the shop request is sent.
        shop.activity.setProgressVisible(true);
        // The quantity is fixed at 1, and item.getId() tells the server which tree node the goods
        // belong to.
        shop.activity.getShopController().sendGoodItemRequest(goods.getGoodsType(), MoneyType.GAMEMANEY,
                goods, 1, ShopAction.PUT_ON_SHIP, item.getId(), ship);
        // The dialog is dismissed and the view re-enabled right after the request is sent, without
        // waiting for the server's answer.
        dialog.dismiss();
        view.setEnabled(true);
    }
}
