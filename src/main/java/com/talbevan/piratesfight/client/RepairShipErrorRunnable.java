/*
 * Reports a failed repair request on the UI thread. It shows a popup with the server's message,
 * calls ClientUtils.onErrorAction, and hides progress on TabsMainActivity. It then stops
 * auto-fight through the controller on every repair error, whatever mode the repair was for.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.warships.PiratesFightApp;

class RepairShipErrorRunnable implements Runnable {
    final RepairShipCallback callback;
    final ErrorResponse error;

    RepairShipErrorRunnable(RepairShipCallback callback, ErrorResponse error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        PiratesFightApp.getInstance().showPopup(callback.activity, error.getMessage());
        ClientUtils.onErrorAction(error, callback.activity);
        if (callback.activity instanceof TabsMainActivity) {
            ((TabsMainActivity)callback.activity).setProgressVisible(false);
        }
        callback.manager.stopAutoFight();
    }
}
