/*
 * Receives the server's reply to a friend request and moves it onto the UI thread. A result goes
 * to FriendsListResultRunnable and a failure to FriendsListErrorRunnable, and both reach
 * FleetTabView through this listener.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;

class FriendRequestResponseListener implements ServerResponseListener {
    final FleetTabView outerClass;

    FriendRequestResponseListener(FleetTabView outerClass) {
        this.outerClass = outerClass;
    }

    @Override
    public void onResponse(final Object response) {
        // A reply that is not a FriendsContainerResponse throws ClassCastException here.
        handleFriendsListResponse((FriendsContainerResponse) response);
    }

    public void handleFriendsListResponse(final FriendsContainerResponse response) {
        outerClass.activity.runOnUiThread(new FriendsListResultRunnable(this, response));
    }

    @Override
    public void onError(final ErrorResponse error) {
        outerClass.activity.runOnUiThread(new FriendsListErrorRunnable(this, error));
    }
}
