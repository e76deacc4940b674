/*
 * Server callback for removing a fleet member. It keeps the fleetId and the confirm dialog, and
 * moves both success and error handling onto the UI thread through FleetActionResultRunnable or
 * RemoveFleetMemberErrorRunnable, which read these fields back.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;

class RemoveFleetMemberResponseListener implements ServerResponseListener {

    final FleetTabView fragment;
    final long fleetId;
    final Dialog dialog;

    RemoveFleetMemberResponseListener(FleetTabView fragment, final long fleetId, final Dialog dialog) {
        this.fragment = fragment;
        this.fleetId = fleetId;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object result) {
        // The result must be a FleetActionResponse, or this cast throws ClassCastException.
        handleFleetActionResponse((FleetActionResponse)result);
    }

    public void handleFleetActionResponse(final FleetActionResponse response) {
        fragment.activity.runOnUiThread(new FleetActionResultRunnable(this, response));
    }

    @Override
    public void onError(final ErrorResponse response) {
        fragment.activity.runOnUiThread(new RemoveFleetMemberErrorRunnable(this, response));
    }


}
