/*
 * Behaves like DismissDialogListener12: any click on the attached view dismisses the stored
 * dialog.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class DismissDialogListenerAlt implements View.OnClickListener {
    final TabsMainActivity activity;
    final Dialog dialog;

    DismissDialogListenerAlt(TabsMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
