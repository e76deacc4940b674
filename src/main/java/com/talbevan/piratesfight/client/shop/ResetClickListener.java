/*
 * Opens the buy-new-place dialog on ShipsAndSettingsTab on each click and keeps no state of its
 * own.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final ShipsAndSettingsTab screen;

    ResetClickListener(ShipsAndSettingsTab startupSettingsScreen) {
        this.screen = startupSettingsScreen;
    }

    @Override
    public void onClick(View view) {
        screen.showBuyNewPlaceDialog();
    }
}
