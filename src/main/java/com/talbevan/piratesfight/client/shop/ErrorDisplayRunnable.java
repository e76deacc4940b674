package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

// callback: ProfileInviteFriendsCallback
// response: ErrorResponse
class ErrorDisplayRunnable implements Runnable {
    final ProfileInviteFriendsCallback callback;
    final ErrorResponse response;

    ErrorDisplayRunnable(ProfileInviteFriendsCallback fleetActionCallback3, ErrorResponse errorResponse) {
        this.callback = fleetActionCallback3;
        this.response = errorResponse;
    }

    /**
     * Shows the message first, then runs the shared error action. The progress indicator is hidden
     * last, whatever that action did.
     */
    @Override
    public void run() {
        // Show the error, run the common error handling and hide the progress indicator
        callback.owner.app.showPopup(callback.owner.activity, this.response.getMessage());
        ClientUtils.onErrorAction(this.response, callback.owner.activity);
        callback.owner.activity.setProgressVisible(false);
    }
}
