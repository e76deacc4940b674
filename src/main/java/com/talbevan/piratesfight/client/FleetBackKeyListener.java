/*
 * Key listener for the fleet dialog that lets the back key leave it only for a player outside a
 * fleet or a fleet owner, showing progress and marking the controller as interrupted.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.FleetInfo;

class FleetBackKeyListener implements DialogInterface.OnKeyListener {

    final GameEntryController owner;

    final ClientData data;

    final Activity activity;

    FleetBackKeyListener(GameEntryController o, ClientData d, Activity a) {
        owner = o;
        data = d;
        activity = a;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            FleetInfo fleet = data.getFleetInfo();
            // Fleet members who are not the owner cannot leave with the back key
            if (fleet == null || !fleet.isInFleet() || fleet.isOwner()) {
                if (activity instanceof TabsMainActivity) {
                    ((TabsMainActivity) activity).setProgressVisible(true);
                }
                // The flag is set on the shared controller before it dismisses the controller's
                // own dialog field, not the DialogInterface passed in.
                owner.interruptRequested = true;
                owner.dialog.dismiss();
                // Returning true consumes the back key so the dialog's default handling does not
                // also run.
                return true;
            }
        }
        // Returning false hands other keys, and back for a member who is not the owner, to the
        // dialog's default key handling.
        return false;
    }
}
