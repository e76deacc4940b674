/*
 * Click listener that blocks further input before closing its dialog: it disables the clicked
 * view, turns off the activity's input and then dismisses the dialog. Nothing here turns either
 * back on.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class DisableAndDismissListener implements View.OnClickListener {
    final Activity3D activity;
    final Dialog dialog;

    DisableAndDismissListener(Activity3D activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        v.setEnabled(false);
        activity.setInputEnabled(false);
        dialog.dismiss();
    }
}
