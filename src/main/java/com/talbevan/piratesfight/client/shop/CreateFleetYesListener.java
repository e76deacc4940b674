/*
 * Confirms the create-fleet dialog by calling the owner's fleetMemberLogin1 before dismissing the
 * dialog passed in at construction.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class CreateFleetYesListener implements View.OnClickListener {

    final FleetTabView owner;
    final Dialog dialog;

    CreateFleetYesListener(FleetTabView owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        owner.requestCreateFleet();
        dialog.dismiss();
    }
}
