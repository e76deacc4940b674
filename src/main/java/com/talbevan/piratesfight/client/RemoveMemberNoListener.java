/*
 * Handles the remove-member dialog's decline choice by dismissing it; the fleet member stays and
 * no request is sent.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class RemoveMemberNoListener implements View.OnClickListener {
    private final ForumActivity activity;
    private final Dialog dialog;

    RemoveMemberNoListener(ForumActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
