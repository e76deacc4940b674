/*
 * Receives the server's answer to an invite-friends request and posts the handling to the UI
 * thread, updating the check on success or showing an error popup.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;

class ProfileInviteFriendsCallback implements ServerResponseListener {
    final ProfileScreen owner;

    ProfileInviteFriendsCallback(ProfileScreen profileScreen) {
        this.owner = profileScreen;
    }

    @Override
    public void onResponse(Object object) {
        // The cast expects a FleetActionResponse; any other object throws ClassCastException.
        notifyFleetResponse((FleetActionResponse) object);
    }

    public void notifyFleetResponse(FleetActionResponse fleetActionResponse) {
        owner.activity.runOnUiThread(new InviteFriendsUpdater(this, fleetActionResponse));
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        owner.activity.runOnUiThread(new ErrorDisplayRunnable(this, errorResponse));
    }
}
