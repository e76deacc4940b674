/*
 * Calls the controller's tickTimer on the UI thread. AutoFightCallback posts it once, when
 * autoFightFinished is first set.
 */
package com.talbevan.piratesfight.client;

class AutoFightWaitStartRunnable implements Runnable {
    final AutoFightCallback callback;

    AutoFightWaitStartRunnable(AutoFightCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.manager.tickTimer();
    }
}
