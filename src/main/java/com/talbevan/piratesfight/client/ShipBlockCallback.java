/*
 * Listener for the ship-block check. It keeps the activity, target location, entry mode and client
 * data from the request, and posts the typed reply or the error to the UI thread, where the
 * runnables read these fields back through this object.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ShipBlockResponse;

class ShipBlockCallback implements ServerResponseListener {

    final GameEntryController owner;

    final Activity activity;

    final long locationId;

    final LocationEnterMode actionType;

    final ClientData data;

    ShipBlockCallback(GameEntryController o, Activity a, long l, LocationEnterMode t, ClientData d) {
        owner = o;
        activity = a;
        locationId = l;
        actionType = t;
        data = d;
    }

    @Override
    public void onResponse(Object o) {
        // A reply that is not a ShipBlockResponse throws ClassCastException here.
        handleShipBlockResponse((ShipBlockResponse) o);
    }

    public void handleShipBlockResponse(final ShipBlockResponse response) {

        activity.runOnUiThread(new ShipBlockResponseTask(this, response));
    }

    @Override
    public void onError(final ErrorResponse response) {
        activity.runOnUiThread(new ShipBlockErrorTask(this, response));
    }
}
