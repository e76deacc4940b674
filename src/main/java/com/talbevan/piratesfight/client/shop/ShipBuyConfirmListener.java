/*
 * Confirm handler for buying a ship. It marks ship info as pending, opens the shop item for the
 * ship's goods id, then closes the dialog and re-enables the view.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

class ShipBuyConfirmListener implements View.OnClickListener {
    final ShipsAndSettingsTab shop;
    final Ship ship;
    final Dialog dialog;
    final View view;

    ShipBuyConfirmListener(ShipsAndSettingsTab shop, Ship ship, Dialog dialog, View view) {
        this.shop = shop;
        this.ship = ship;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The flag is set first, so it is already true while openShopItem runs.
        shop.pendingShipInfoShow = true;
        shop.activity.openShopItem(ship.getIdGoods());
        dialog.dismiss();
        view.setEnabled(true);
    }
}
