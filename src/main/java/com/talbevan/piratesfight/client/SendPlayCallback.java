/*
 * Listener for the regular play request: a reply's location id is entered in PLAY mode, and an
 * error is posted to the UI thread for display.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.game.PlayResponse;

class SendPlayCallback implements ServerResponseListener {

    final GameEntryController owner;

    final Activity activity;

    SendPlayCallback(GameEntryController o, Activity a) {
        owner = o;
        activity = a;
    }

    @Override
    public void onResponse(Object o) {
        handlePlayResponse((PlayResponse) o);
    }

    public void handlePlayResponse(PlayResponse response) {
        // Unlike the error path, this calls enterLocation straight from the thread that delivers
        // the reply.
        owner.enterLocation(activity, response.getLocationID(), LocationEnterMode.PLAY);
    }

    @Override
    public void onError(ErrorResponse response) {
        activity.runOnUiThread(new PlayErrorPostTask(this, response));
    }
}
