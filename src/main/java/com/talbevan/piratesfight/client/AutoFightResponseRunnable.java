/*
 * Refreshes the controller's auto-fight counts from a response on the UI thread. AutoFightCallback
 * posts it for each response that does not stop waiting.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.game.AutoFightResponse;

class AutoFightResponseRunnable implements Runnable {
    final AutoFightCallback callback;
    final AutoFightResponse response;

    AutoFightResponseRunnable(AutoFightCallback callback, AutoFightResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.manager.updateAutoFightCounts(response);
    }
}
