/*
 * Yes button of the "buy a new ship" dialog: closes the dialog and opens the shop's shipyard tree,
 * where ships are bought.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class BuyShipYesListener implements View.OnClickListener {
    final ShipsAndSettingsTab screen;
    final Dialog dialog;

    BuyShipYesListener(ShipsAndSettingsTab screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        screen.activity.openShopCategory();
    }
}
