/*
 * Closes its dialog on click and does nothing else; the dialog is fixed at construction, so one
 * instance serves exactly one dialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class ShipsTabConfirmNoListener implements View.OnClickListener {
    final ShipsAndSettingsTab screen;
    final Dialog dialog;

    ShipsTabConfirmNoListener(ShipsAndSettingsTab startupSettingsScreen, Dialog dialog) {
        this.screen = startupSettingsScreen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
