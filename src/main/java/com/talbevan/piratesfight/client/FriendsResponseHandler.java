/*
 * Handles the reply to a friends-list change. On success it ignores the response body and asks the
 * activity for the profile of the stored id, on the calling thread. Errors are moved to the UI
 * thread for a popup.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;

class FriendsResponseHandler implements ServerResponseListener<FriendsContainerResponse> {
    final ForumActivity activity;
    private final long id;

    FriendsResponseHandler(ForumActivity activity, long id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onResponse(FriendsContainerResponse response) {
        handleResponse(response);
    }

    public void handleResponse(final FriendsContainerResponse response) {
        activity.requestClientProfile(id);
    }

    @Override
    public void onError(final ErrorResponse error) {
        activity.runOnUiThread(new FriendsErrorRunnable(this,error));
    }
}
