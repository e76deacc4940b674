/*
 * Runs on the UI thread when a friends request fails. It shows the error message in a popup and
 * lets ClientUtils handle the error for the activity.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.warships.PiratesFightApp;

class FriendsErrorRunnable implements Runnable{
    private final FriendsResponseHandler handler;
    private final ErrorResponse error;

    FriendsErrorRunnable(FriendsResponseHandler handler, ErrorResponse error) {
        this.handler = handler;
        this.error = error;
    }

    @Override
    public void run() {
        PiratesFightApp.getInstance().showPopup(handler.activity, error.getMessage());
        ClientUtils.onErrorAction(error, handler.activity);

    }
}
