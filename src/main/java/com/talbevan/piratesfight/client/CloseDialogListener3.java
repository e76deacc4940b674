package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener3 implements View.OnClickListener {
    final ForumActivity activity;
    final Dialog dialog;

    CloseDialogListener3(ForumActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Only dismisses the dialog; nothing is sent.
     */
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
