/*
 * Dismisses the given dialog when its view is clicked. No request is sent and no other state
 * changes.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class CreateFleetCloseListener implements View.OnClickListener {

    final FleetTabView owner;
    final Dialog dialog;

    CreateFleetCloseListener(FleetTabView owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
