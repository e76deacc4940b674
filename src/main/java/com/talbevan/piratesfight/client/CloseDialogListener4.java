package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener4 implements View.OnClickListener {
    private final ForumActivity activity;
    private final Dialog dialog;

    CloseDialogListener4(ForumActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Closing is delegated to the activity's closeUserFleetDialog instead of dismissing the
        // dialog here.
        activity.closeUserFleetDialog(dialog);
    }
}
