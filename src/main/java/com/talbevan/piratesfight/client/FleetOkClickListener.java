/*
 * OK handler for the fleet dialog with the same rule as the back key: outside a fleet, or as its
 * owner, the click marks the button selected, shows progress, sets the controller's interrupt flag
 * and dismisses its dialog.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.view.View;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.FleetInfo;

class FleetOkClickListener implements View.OnClickListener {

    final GameEntryController owner;

    final ClientData data;

    final View view;

    final Activity activity;

    FleetOkClickListener(GameEntryController o, ClientData d, View v, Activity a) {
        owner = o;
        data = d;
        view = v;
        activity = a;
    }

    @Override
    public void onClick(View v) {
        FleetInfo fleet = data.getFleetInfo();
        // A null fleet counts as not in a fleet; a member who is not the owner gets no reaction at
        // all.
        if (fleet == null || !fleet.isInFleet() || fleet.isOwner()) {
            view.setSelected(true);
            if (activity instanceof TabsMainActivity) {
                ((TabsMainActivity) activity).setProgressVisible(true);
            }
            owner.interruptRequested = true;
            owner.dialog.dismiss();
        }
    }
}
