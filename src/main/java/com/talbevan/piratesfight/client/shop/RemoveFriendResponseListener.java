/*
 * Handles the reply to removing a friend. On success it has FleetTabView load friendId's profile
 * again, which then offers to add him, and ignores the response body; on failure it posts FriendAcceptErrorRunnable to the UI
 * thread.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;

class RemoveFriendResponseListener implements ServerResponseListener {
    final FleetTabView outerClass;
    final long friendId;

    RemoveFriendResponseListener(FleetTabView outerClass, long id) {
        this.outerClass = outerClass;
        this.friendId = id;
    }

    @Override
    public void onResponse(final Object response) {
        handleFriendResponse((FriendsContainerResponse) response);
    }

    public void handleFriendResponse(final FriendsContainerResponse response) {
        // Unlike onError, this call is not posted through runOnUiThread; it runs on whichever
        // thread called onResponse.
        outerClass.requestClientProfile(this.friendId);
    }

    @Override
    public void onError(final ErrorResponse error) {
        outerClass.activity.runOnUiThread(new FriendAcceptErrorRunnable(this, error));
    }

}
