/*
 * Background watcher that runs while the activity's active flag is set and triggers a reconnect
 * whenever the running flag has been raised. ResourceResponseCallback raises that flag when its
 * request fails.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.logger.Logger;

class ReconnectRunnable implements Runnable {

    final StartActivity activity;

    ReconnectRunnable(StartActivity startActivity) {
        activity = startActivity;
    }


    // Polls every 2.5 s and reconnects once a connection error has been flagged
    @Override
    public void run() {
        while (activity.active) {
            try {
                Thread.sleep(2500);
                if (activity.running) {
                    // Clearing the flag before reconnecting gives each raised flag exactly one
                    // attempt, and a further attempt needs the flag to be set again.
                    activity.running = false;
                    activity.reconnect();
                }
            }
            catch (InterruptedException e) {
                // An interrupt is only logged, and the loop keeps polling until active becomes
                // false.
                Logger.error("initReconnectController error : ", e);
            }
        }
    }
}
