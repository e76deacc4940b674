/*
 * Cancel handler for the repair dialog: dismisses it and hides the tabs screen's progress, leaving
 * the ship unrepaired and the location not entered.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class RepairDialogCancelListener implements View.OnClickListener {

    final RepairDialogTask owner;

    final Dialog dialog;

    RepairDialogCancelListener(RepairDialogTask o, Dialog d) {
        owner = o;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (owner.activity instanceof TabsMainActivity) {
            ((TabsMainActivity) owner.activity).setProgressVisible(false);
        }
    }
}
