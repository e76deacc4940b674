/*
 * Handles a failed invite request on the UI thread. It shows the error message, lets ClientUtils
 * react, and finally hides the activity's progress indicator; the invite dialog stays open.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.warships.PiratesFightApp;

class SendInviteErrorRunnable implements Runnable{
    private final SendInviteHandler handler;
    private final ErrorResponse error;

    SendInviteErrorRunnable(SendInviteHandler handler, ErrorResponse error) {
        this.handler = handler;
        this.error = error;
    }

    @Override
    public void run() {
        PiratesFightApp.getInstance().showPopup(handler.activity, error.getMessage());
        ClientUtils.onErrorAction(error, handler.activity);

        handler.activity.setProgressVisible(false);
    }
}
