/*
 * Closes its dialog on click and does nothing else; each instance is bound at construction to one
 * dialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class ShipInfoHintCloseListener implements View.OnClickListener {
    final ShipsAndSettingsTab screen;
    final Dialog dialog;

    ShipInfoHintCloseListener(ShipsAndSettingsTab startupSettingsScreen, Dialog dialog) {
        this.screen = startupSettingsScreen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
