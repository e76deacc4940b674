/*
 * Opens the buy-ship dialog on ShipsAndSettingsTab on each click and keeps no state of its own.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final ShipsAndSettingsTab screen;

    ConfirmClickListener(ShipsAndSettingsTab startupSettingsScreen) {
        this.screen = startupSettingsScreen;
    }

    @Override
    public void onClick(View view) {
        screen.showBuyShipDialog();
    }
}
