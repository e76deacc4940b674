/*
 * Sends the next auto-fight request from the UI thread after AutoFightCallback has slept one
 * second without a battle.
 */
package com.talbevan.piratesfight.client;

class AutoFightRetryRunnable implements Runnable {
    final AutoFightCallback callback;

    AutoFightRetryRunnable(AutoFightCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.manager.requestAutoFight(callback.activity);
    }
}
