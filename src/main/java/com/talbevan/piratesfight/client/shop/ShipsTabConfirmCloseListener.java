/*
 * Closes the dialog it was built with on click; the dialog is fixed at construction, so each
 * instance belongs to one dialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class ShipsTabConfirmCloseListener implements View.OnClickListener {
    final ShipsAndSettingsTab screen;
    final Dialog dialog;

    ShipsTabConfirmCloseListener(ShipsAndSettingsTab startupSettingsScreen, Dialog dialog) {
        this.screen = startupSettingsScreen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
