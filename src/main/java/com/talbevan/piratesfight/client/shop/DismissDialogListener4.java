/*
 * Closes its dialog on click and does nothing else; each instance is bound at construction to one
 * dialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener4 implements View.OnClickListener {
    final ShipsAndSettingsTab screen;
    final Dialog dialog;

    DismissDialogListener4(ShipsAndSettingsTab startupSettingsScreen, Dialog dialog) {
        this.screen = startupSettingsScreen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
