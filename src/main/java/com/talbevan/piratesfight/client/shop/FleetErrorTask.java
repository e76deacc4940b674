/*
 * Runs on the UI thread for an error answer to the invite-friends request. It shows the error
 * message in a popup, runs the shared error action for the activity, and then hides the progress
 * indicator.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class FleetErrorTask implements Runnable {
    final SettingsInviteFriendsCallback callback;
    final ErrorResponse error;

    FleetErrorTask(SettingsInviteFriendsCallback callback, ErrorResponse error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        callback.shop.app.showPopup(callback.shop.activity, error.getMessage());
        ClientUtils.onErrorAction(error, callback.shop.activity);
        callback.shop.activity.setProgressVisible(false);
    }
}
