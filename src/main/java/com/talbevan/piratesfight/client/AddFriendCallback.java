/*
 * Receives the server's reply to an add-friend request and moves the follow-up onto the UI thread
 * with runOnUiThread: success goes to AddFriendSuccessRunnable, failure to AddFriendErrorRunnable,
 * and both read activity and userId from this callback.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;

class AddFriendCallback implements ServerResponseListener {
    final ForumActivity activity;
    final long userId;

    AddFriendCallback(ForumActivity activity, long userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onResponse(Object response) {
        // The reply body is only cast, never read; a reply of another type fails here with
        // ClassCastException.
        handleResponse((FriendsContainerResponse) response);
    }

    public void handleResponse(FriendsContainerResponse friendsContainerResponse) {
        activity.runOnUiThread(new AddFriendSuccessRunnable(this));
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        activity.runOnUiThread(new AddFriendErrorRunnable(this, errorResponse));
    }
}
