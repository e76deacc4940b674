/*
 * Click handler that closes its dialog and sets the stored view back to enabled, undoing a disable
 * done when that dialog was opened.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class DismissAndReenableListener implements View.OnClickListener {
    final ShipsAndSettingsTab shop;
    final Dialog dialog;
    final View view;

    DismissAndReenableListener(ShipsAndSettingsTab shop, Dialog dialog, View view) {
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
