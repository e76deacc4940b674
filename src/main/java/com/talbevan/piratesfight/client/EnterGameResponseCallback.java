/*
 * Listener for an enter-game reply that moves both outcomes onto the activity's UI thread,
 * wrapping the typed response or the error in a runnable that keeps this callback as its owner.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.game.EnterGameResponse;

class EnterGameResponseCallback implements ServerResponseListener {

    final GameEntryController owner;

    final Activity activity;

    EnterGameResponseCallback(GameEntryController o, Activity a) {
        owner = o;
        activity = a;
    }

    @Override
    public void onResponse(Object o) {
        handleEnterGame((EnterGameResponse) o);
    }

    public void handleEnterGame(final EnterGameResponse response) {
        // runOnUiThread runs the task at once when called on the UI thread, and otherwise queues
        // it there.
        activity.runOnUiThread(new EnterGameResponseRunnable(this, response));
    }

    @Override
    public void onError(ErrorResponse response) {
        activity.runOnUiThread(new EnterGameErrorRunnable(this, response));
    }
}
