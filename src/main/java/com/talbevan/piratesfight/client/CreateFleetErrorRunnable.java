/*
 * Runs on the UI thread for a failed create-fleet request. It shows the server error's message as
 * a popup, then lets ClientUtils react to the error in the activity's context.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.warships.PiratesFightApp;

class CreateFleetErrorRunnable implements Runnable{
    private final CreateFleetHandler handler;
    private final ErrorResponse error;

    CreateFleetErrorRunnable(CreateFleetHandler handler, ErrorResponse error) {
        this.handler = handler;
        this.error = error;
    }

    @Override
    public void run() {
        PiratesFightApp.getInstance().showPopup(handler.activity, error.getMessage());
        ClientUtils.onErrorAction(error, handler.activity);

    }
}
