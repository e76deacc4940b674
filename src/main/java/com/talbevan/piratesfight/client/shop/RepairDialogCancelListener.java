/*
 * Cancels the repair dialog the same way the close listener does: dismiss, stop waiting and clear
 * pendingRefresh, with no repair request.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class RepairDialogCancelListener implements View.OnClickListener {

    final FleetTabView owner;
    final Dialog dialog;

    RepairDialogCancelListener(FleetTabView owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
        owner.activity.setProgressVisible(false);
        owner.pendingRefresh = false;
    }
}
