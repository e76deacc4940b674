/*
 * Close-icon handler for the repair dialog that acts like cancel: dismiss, then hide the tabs
 * progress indicator, with no repair.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class RepairDialogCloseListener implements View.OnClickListener {

    final RepairDialogTask owner;

    final Dialog dialog;

    RepairDialogCloseListener(RepairDialogTask o, Dialog d) {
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
