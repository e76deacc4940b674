/*
 * Handles no on the default-settings prompt by closing only that prompt, leaving the options
 * dialog and the settings unchanged.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class CancelSwitchSettingsListener implements View.OnClickListener {
    final SwitchSettingsClickListener outer;
    final Dialog dialog;

    CancelSwitchSettingsListener(SwitchSettingsClickListener outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
