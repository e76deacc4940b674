/*
 * Dismisses the repair dialog without repairing, then turns off the activity's waiting indicator
 * and clears the owner's pendingRefresh flag.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class RepairDialogCloseListener implements View.OnClickListener {

    final FleetTabView owner;
    final Dialog dialog;

    RepairDialogCloseListener(FleetTabView owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
        owner.activity.setProgressVisible(false);
        owner.pendingRefresh = false;
    }
}
