/*
 * Runs on the UI thread after a friend request fails. It shows the error's message, lets
 * ClientUtils.onErrorAction react to the error for the activity, and then hides the progress
 * indicator.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class FriendsListErrorRunnable implements Runnable {
    final FriendRequestResponseListener parent;
    final ErrorResponse error;

    FriendsListErrorRunnable(
            final FriendRequestResponseListener friendRequestResponseListener,
            final ErrorResponse error) {
        this.parent = friendRequestResponseListener;
        this.error = error;
    }

    @Override
    public void run() {
        parent.outerClass.app.showPopup(parent.outerClass.activity, error.getMessage());
        ClientUtils.onErrorAction(error, parent.outerClass.activity);
        parent.outerClass.activity.setProgressVisible(false);
    }
}
