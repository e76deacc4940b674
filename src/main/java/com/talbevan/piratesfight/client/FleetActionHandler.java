/*
 * Receives the server's reply to a fleet action on a member and moves the handling onto the UI
 * thread. It passes itself to the runnables so they can reach the activity, the member id and the
 * dialog.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;

/**
 * Holds the removed member's id so that an OK status can reload that member's profile.
 */
class FleetActionHandler implements ServerResponseListener<FleetActionResponse> {
    final ForumActivity activity;
    final long id;
    final Dialog dialog;

    FleetActionHandler(ForumActivity activity, long id, Dialog dialog) {
        this.activity = activity;
        this.id = id;
        this.dialog = dialog;
    }


    @Override
    public void onResponse(FleetActionResponse response) {
        handleResponse(response);
    }

    public void handleResponse(final FleetActionResponse response) {
        activity.runOnUiThread(new FleetActionStatusRunnable(this,response));


    }

    @Override
    public void onError(final ErrorResponse error) {
        // print adds no newline, so this log line can run into whatever is printed next.
        System.out.print("##### Error FLEET_ACTION_SERVICE - readyRequest"+error.getMessage());
        activity.runOnUiThread(new FleetActionErrorRunnable(this,error));

    }
}
