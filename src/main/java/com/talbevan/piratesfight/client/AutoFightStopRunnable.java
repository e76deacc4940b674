/*
 * Ends auto-fight on the UI thread after the server says to stop waiting. On TabsMainActivity it
 * refreshes the battle view only while the client is in a fleet, and it hides the progress
 * indicator in either case.
 */
package com.talbevan.piratesfight.client;

class AutoFightStopRunnable implements Runnable {
    final AutoFightCallback callback;

    AutoFightStopRunnable(AutoFightCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.manager.stopAutoFight();
        if (callback.activity instanceof TabsMainActivity && callback.clientData.getFleetInfo().isInFleet()) {
            ((TabsMainActivity)callback.activity).refreshBattle();
        }
        if(callback.activity instanceof TabsMainActivity){
            ((TabsMainActivity)callback.activity).setProgressVisible(false);
        }
    }
}
