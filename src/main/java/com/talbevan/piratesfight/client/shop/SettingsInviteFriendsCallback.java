/*
 * Server listener for the invite-friends setting. The response goes to InviteFriendsUpdateTask and
 * the error to FleetErrorTask, both run on the UI thread because they change views.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;

class SettingsInviteFriendsCallback implements ServerResponseListener {
    final ShipsAndSettingsTab shop;

    SettingsInviteFriendsCallback(ShipsAndSettingsTab shop) {
        this.shop = shop;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects a FleetActionResponse; any other type throws ClassCastException before
        // anything reaches the UI thread.
        handleFleetResponse((FleetActionResponse) response);
    }

    public void handleFleetResponse(final FleetActionResponse response) {
        shop.activity.runOnUiThread(new InviteFriendsUpdateTask(this, response));
    }

    @Override
    public void onError(ErrorResponse error) {
        shop.activity.runOnUiThread(new FleetErrorTask(this, error));
    }
}
