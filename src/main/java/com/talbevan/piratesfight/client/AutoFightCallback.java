/*
 * Handles each auto-fight poll response and decides whether to keep waiting, stop, or enter a
 * battle. UI updates are posted through runOnUiThread to the small runnables in this package. It
 * reads and writes flags kept on the shared GameEntryController (maxWaitSeconds,
 * autoFightFinished, interruptRequested, autoFightStopped), so the runnables and later responses
 * all see one common state. A stopWaiting response ends the loop, a response with a location id
 * and side enters the game, and any other response sleeps one second and requests again.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;

import com.talbevan.piratesfight.client.audio.SoundLoader;
import com.talbevan.piratesfight.client.bean.AutoFightResponseStatus;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.game.AutoFightResponse;
import com.talbevan.piratesfight.client.bean.game.GameSide;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class AutoFightCallback implements ServerResponseListener {
    /**
     * These fields are package-visible so the posted runnables can reach the activity, the client
     * data and the controller state through this callback.
     */
    final Activity activity;
    final ClientData clientData;
    final GameEntryController manager;

    AutoFightCallback(GameEntryController manager, Activity activity,
                      ClientData clientData) {
        this.manager = manager;
        this.activity = activity;
        this.clientData = clientData;
    }

    @Override
    public void onResponse(Object response) {
        handleAutoFightResponse((AutoFightResponse) response);
    }

    public void handleAutoFightResponse(final AutoFightResponse response) {
        // A null wait time leaves the controller's earlier maxWaitSeconds in place.
        if (response.getMaxWaitingTime() != null) {
            manager.maxWaitSeconds = response.getMaxWaitingTime();
        }
        // autoFightFinished works as a once-only guard here: the first response sets it to true
        // and starts the wait timer, and later responses skip this while it stays true.
        if (!manager.autoFightFinished) {
            manager.autoFightFinished = true;
            activity.runOnUiThread(new AutoFightWaitStartRunnable(this));
        }

        // A denied cancel shows a popup and clears interruptRequested. Processing then goes on to
        // the stop and battle checks below, because this branch does not return.
        if (response.getStatus() == AutoFightResponseStatus.INTERRUPTION_DENIED) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    PiratesFightApp.getInstance().showPopup(activity,
                            manager.resources.getString(R.string.autoFightCancelDenied));
                }
            });
            manager.interruptRequested = false;
        }

        // getStopWaiting and getTimeout are Boolean objects, so each is null-checked before
        // unboxing. When stopWaiting is true no retry is posted, which ends the polling.
        if (response.getStopWaiting() != null && response.getStopWaiting()) {
            activity.runOnUiThread(new AutoFightStopRunnable(this));
            manager.autoFightStopped = true;

            // A timeout queues the timeout dialog after the stop runnable, and both run on the UI
            // thread in that order.
            if (response.getTimeout() != null && response.getTimeout()) {
                activity.runOnUiThread(new AutoFightTimeoutRunnable(this));
            }

        } else {
            // Counts are refreshed from every response that does not stop waiting, whether or not
            // it carries a battle.
            final long battleId = response.getBaseLocationID();
            final GameSide side = response.getGameSide();
            activity.runOnUiThread(new AutoFightResponseRunnable(this, response));

            // A battle counts as assigned only when the location id is non-zero and a side is
            // present. If either is missing, polling continues.
            if (battleId != 0 && side != null) {
                if (manager.dialog != null) manager.dialog.dismiss();
                manager.autoFightStopped = true;
                manager.enterAutoFightGame(activity, response, battleId, side);

                // The gong plays only when mainController exists and soundOn (default true) is
                // set. Its volume is the 0–100 preference scaled to 0–1, so the default 50 gives
                // 0.5f.
                if (manager.mainController != null &&
                        Boolean.TRUE.equals(manager.preferences.getBoolean("soundOn", true))) {
                    manager.mainController.playEffect(SoundLoader.GONG,
                            manager.preferences.getInt("soundVolume", 50) / 100f);
                }
            } else {
                // No battle yet: this blocks the delivering thread for one second and then posts
                // another request. That forms a poll loop which lasts until a stop or battle
                // response arrives.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                activity.runOnUiThread(new AutoFightRetryRunnable(this));
            }

        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        // Failures are reported on the UI thread. AutoFightErrorRunnable also stops auto-fight, so
        // no retry follows an error.
        activity.runOnUiThread(new AutoFightErrorRunnable(this, errorResponse));
    }
}
