/*
 * Closes its dialog on click; the dialog is fixed at construction, so one instance serves one
 * dialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class DismissDialogOkListener implements View.OnClickListener {
    final ShipsAndSettingsTab screen;
    final Dialog dialog;

    DismissDialogOkListener(ShipsAndSettingsTab shipsTab, Dialog dialog) {
        this.screen = shipsTab;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
