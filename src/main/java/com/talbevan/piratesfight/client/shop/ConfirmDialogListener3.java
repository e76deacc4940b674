/*
 * Confirms through the activity and then closes the dialog when clicked.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class ConfirmDialogListener3 implements View.OnClickListener {
    final ShipsAndSettingsTab screen;
    final Dialog dialog;

    ConfirmDialogListener3(ShipsAndSettingsTab startupSettingsScreen, Dialog dialog) {
        this.screen = startupSettingsScreen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The button is disabled before confirm runs, so a second tap cannot call confirm again
        // before the dialog closes.
        view.setEnabled(false);
        screen.activity.confirm();
        dialog.dismiss();
    }
}
