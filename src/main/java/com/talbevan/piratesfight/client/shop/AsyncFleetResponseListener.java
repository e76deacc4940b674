/*
 * Passes replies to the fleet-state request to the UI thread through the owner's activity.
 * AsyncFleetResponse replies go to AsyncFleetRunnable and errors go to AsyncFleetErrorRunnable.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.AsyncFleetResponse;

class AsyncFleetResponseListener implements ServerResponseListener {

    final FleetTabView owner;

    AsyncFleetResponseListener(FleetTabView owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        // The cast throws ClassCastException for a reply of another type.
        postAsyncFleetResponse((AsyncFleetResponse) response);
    }

    public void postAsyncFleetResponse(AsyncFleetResponse response) {
        owner.activity.runOnUiThread(new AsyncFleetRunnable(this, response));
    }

    @Override
    public void onError(ErrorResponse response) {
        owner.activity.runOnUiThread(new AsyncFleetErrorRunnable(this, response));
    }
}
