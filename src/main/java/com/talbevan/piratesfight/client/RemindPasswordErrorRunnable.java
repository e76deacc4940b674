/*
 * Runnable that reports a failed password reminder. It shows the error's message in a popup,
 * passes the error to the shared handler, and then ends the screen's loading state.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.warships.PiratesFightApp;

class RemindPasswordErrorRunnable implements Runnable {

    final RemindPasswordCallback parent;
    final ErrorResponse response;

    RemindPasswordErrorRunnable(RemindPasswordCallback remindPasswordCallback, ErrorResponse response) {
        parent = remindPasswordCallback;
        this.response = response;
    }

    @Override
    public void run() {
        // The message may be null, since both fields of ErrorResponse are optional.
        PiratesFightApp.getInstance().showPopup(parent.activity, response.getMessage());
        ClientUtils.onErrorAction(response, parent.activity);
        parent.activity.setLoading(false);
    }
}
