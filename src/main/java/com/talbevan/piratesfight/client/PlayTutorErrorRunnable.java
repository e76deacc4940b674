/*
 * Reports a failed tutorial play request on the UI thread. It reaches the activity through
 * PlayTutorCallback and the RepairShipResultRunnable and RepairShipCallback behind it. It shows
 * the server message, hides progress on TabsMainActivity, and passes the error to
 * ClientUtils.onErrorAction, in that order.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.warships.PiratesFightApp;

class PlayTutorErrorRunnable implements Runnable {
    final PlayTutorCallback callback;
    final ErrorResponse error;

    PlayTutorErrorRunnable(PlayTutorCallback callback, ErrorResponse error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        PiratesFightApp.getInstance().showPopup(callback.parent.callback.activity, error.getMessage());
        if (callback.parent.callback.activity instanceof TabsMainActivity) {
            ((TabsMainActivity)callback.parent.callback.activity).setProgressVisible(false);
        }
        ClientUtils.onErrorAction(error, callback.parent.callback.activity);
    }
}
