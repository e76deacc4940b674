/*
 * Passes message 0 to the controller's tickTimer on the handler's thread, and this is how the
 * one-second auto-fight countdown advances. Other message codes fall through to the default
 * Handler handling.
 */
package com.talbevan.piratesfight.client;

import android.os.Handler;
import android.os.Message;

class TimerHandler extends Handler {
    final GameEntryController controller;

    TimerHandler(GameEntryController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                controller.tickTimer();
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
