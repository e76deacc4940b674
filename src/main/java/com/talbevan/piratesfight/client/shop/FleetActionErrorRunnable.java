/*
 * Reports a failed fleet action: it shows the error message, runs the ClientUtils error action for
 * the response, then hides the progress indicator. It reaches the activity and app through the
 * callback's owner panel.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

final class FleetActionErrorRunnable implements Runnable {
    final SetInviteFriendsCallback callback;
    final ErrorResponse response;
    FleetActionErrorRunnable(SetInviteFriendsCallback callback, ErrorResponse response) {
        this.callback = callback;
        this.response = response;
    }
    @Override
    public void run() {
        callback.owner.app.showPopup(callback.owner.activity, response.getMessage());
        ClientUtils.onErrorAction(response, callback.owner.activity);
        callback.owner.activity.setProgressVisible(false);
    }
}
