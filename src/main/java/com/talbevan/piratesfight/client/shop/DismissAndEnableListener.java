/*
 * Click handler that dismisses its dialog and then re-enables the stored view, so a view disabled
 * while the dialog was open can be tapped again.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class DismissAndEnableListener implements View.OnClickListener {
    final ShipsAndSettingsTab shop;
    final Dialog dialog;
    final View view;

    DismissAndEnableListener(ShipsAndSettingsTab shop, Dialog dialog, View view) {
        this.shop = shop;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        view.setEnabled(true);
    }
}
