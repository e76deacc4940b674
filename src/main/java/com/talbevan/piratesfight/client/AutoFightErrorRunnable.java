/*
 * Runs on the UI thread after an auto-fight request fails. It shows the server's message, hands
 * the error to ClientUtils.onErrorAction, hides progress on TabsMainActivity, and then stops
 * auto-fight through the controller.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.warships.PiratesFightApp;

class AutoFightErrorRunnable implements Runnable {
    final AutoFightCallback callback;
    final ErrorResponse error;

    AutoFightErrorRunnable(AutoFightCallback callback, ErrorResponse error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        PiratesFightApp.getInstance().showPopup(callback.activity, error.getMessage());
        ClientUtils.onErrorAction(error, callback.activity);
        if (callback.activity instanceof TabsMainActivity) {
            ((TabsMainActivity) callback.activity).setProgressVisible(false);
        }
        callback.manager.stopAutoFight();
        // The flag is set after stopAutoFight, matching what the callback sets for stop responses.
        callback.manager.autoFightStopped = true;
    }
}
