/*
 * Handles the location list returned when entering a location, using only its first entry. If that
 * entry has a description, an info dialog opens and its button enters the game; otherwise the game
 * is entered directly. An empty or missing list is retried through the controller's enterLocation,
 * and retryCount on the controller counts the attempts across callbacks.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.game.LocationInfo;
import com.talbevan.piratesfight.client.bean.game.LocationListResponse;

class LocationListCallback implements ServerResponseListener {
    final Activity activity;
    final long locationId;
    final LocationEnterMode mode;
    final GameEntryController manager;

    LocationListCallback(GameEntryController manager, Activity activity,
                         long locationId, LocationEnterMode mode) {
        this.manager = manager;
        this.activity = activity;
        this.locationId = locationId;
        this.mode = mode;
    }

    @Override
    public void onResponse(Object response) {
        handleLocationList((LocationListResponse) response);
    }

    public void handleLocationList(final LocationListResponse response) {
        if ((response.getLocations() != null) && (!response.getLocations().isEmpty())) {
            LocationInfo info = response.getLocations().get(0);

            if (info.getDescription() != null) {
                activity.runOnUiThread(new LocationInfoDialogRunnable(this, info));
            } else {
                // Direct entry resets retryCount, while the dialog path leaves it unchanged.
                manager.retryCount = 0;
                manager.enterGame(activity, locationId, info, mode, false);
            }
        } else {
            // With the check at <= 2, an empty list is retried three times: counts 0, 1 and 2
            // trigger a retry, and at 3 LocationsErrorRunnable shows the error and resets the
            // count.
            if (manager.retryCount <= 2) {
                manager.retryCount++;
                manager.enterLocation(activity, locationId, mode);
            } else {
                activity.runOnUiThread(new LocationsErrorRunnable(this));
            }
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        activity.runOnUiThread(new LocationListErrorRunnable(this, errorResponse));
    }
}
