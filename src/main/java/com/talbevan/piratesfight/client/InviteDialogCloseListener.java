/*
 * Closes the fleet invite dialog when its close control is clicked; no invite or request is sent.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class InviteDialogCloseListener implements View.OnClickListener {
    private final ForumActivity activity;
    private final Dialog dialog;

    InviteDialogCloseListener(ForumActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
