/*
 * Declines the create-fleet dialog by dismissing it. No request is sent and the owner is left
 * unchanged.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class CreateFleetNoListener implements View.OnClickListener {

    final FleetTabView owner;
    final Dialog dialog;

    CreateFleetNoListener(FleetTabView owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
