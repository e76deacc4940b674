/*
 * Drives a once-a-second countdown through message code 0. Each message decrements the activity's
 * counter, shows it, and reposts itself 1000 ms later. When the count reaches zero the countdown
 * dialog is dismissed and cleared instead. Starting at 3, the messages show 2, 1 and 0, and then
 * the dialog closes.
 */
package com.talbevan.piratesfight.client;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final Activity3D activity;

    CountdownHandler(Activity3D activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.countdown--;

            activity.countdownText.setText(String.valueOf(activity.countdown));

            if (activity.countdown <= 0) {
                activity.countdownHandler.removeMessages(0);

                activity.countdownDialog.dismiss();
                activity.countdownDialog = null;
            } else {
                activity.countdownHandler.sendEmptyMessageDelayed(0, 1000);
            }
        } else {
            // Message codes other than 0 go to the default Handler behaviour.
            super.handleMessage(msg);
        }
    }
}
