/*
 * Moves the create-fleet request's reply to the UI thread through the owner's activity. A success
 * reply, cast to CreateFleetResponse, runs in CreateFleetRunnable, and an error runs in
 * CreateFleetErrorRunnable.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetResponse;

class CreateFleetResponseListener implements ServerResponseListener {

    final FleetTabView owner;

    CreateFleetResponseListener(FleetTabView owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        // A reply of another type throws ClassCastException here, on the delivering thread.
        postCreateFleetResponse((CreateFleetResponse) response);
    }

    public void postCreateFleetResponse(CreateFleetResponse response) {
        owner.activity.runOnUiThread(new CreateFleetRunnable(this, response));
    }

    @Override
    public void onError(ErrorResponse response) {
        owner.activity.runOnUiThread(new CreateFleetErrorRunnable(this, response));
    }
}
