/*
 * Runs on the UI thread. When the server reports the friend as added, it lowers the pending
 * friend-request count and refreshes the activity's counters; otherwise it does nothing.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;

class FriendsListResultRunnable implements Runnable {
    final FriendRequestResponseListener parent;
    final FriendsContainerResponse response;

    FriendsListResultRunnable(
            final FriendRequestResponseListener friendRequestResponseListener,
            final FriendsContainerResponse response) {
        this.parent = friendRequestResponseListener;
        this.response = response;
    }

    @Override
    public void run() {
        // Boolean.TRUE.equals treats a null getAdded as false instead of throwing on unboxing.
        if (Boolean.TRUE.equals(response.getFriendsContainer().getAdded())) {
            parent.outerClass.app.getClientData().decRequestCountFriends();
            parent.outerClass.activity.updateAnimations();
        }
    }
}
