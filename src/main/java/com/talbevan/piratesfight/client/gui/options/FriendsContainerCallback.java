/*
 * Receives the server reply to a friend request. A successful reply is cast to
 * FriendsContainerResponse and handed to onFriendsResponse. An error is passed to
 * FriendsErrorRunnable on the UI thread, because the callback may arrive on another thread.
 */
package com.talbevan.piratesfight.client.gui.options;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;

class FriendsContainerCallback implements ServerResponseListener {
    final UserProfilePopup owner;

    FriendsContainerCallback(UserProfilePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object o) {
        // The cast assumes the request was queued with FriendsContainerResponse as its response
        // class; any other type throws ClassCastException.
        onFriendsResponse((FriendsContainerResponse) o);
    }

    public void onFriendsResponse(FriendsContainerResponse response) {
    }

    @Override
    public void onError(ErrorResponse response) {
        owner.activity.runOnUiThread(new FriendsErrorRunnable(this, response));
    }
}
