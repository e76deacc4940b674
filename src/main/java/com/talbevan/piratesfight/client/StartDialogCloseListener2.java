package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class StartDialogCloseListener2 implements View.OnClickListener {


    final StartActivity activity;
    final Dialog dialog;

    StartDialogCloseListener2(StartActivity startActivity, Dialog dialog) {
        activity = startActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
