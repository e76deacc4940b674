package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.game.PlayResponse;

/**
 * Handles the tutorial play request sent after a repair. Errors are posted to the UI thread;
 * success enters the returned location in PLAY_TUTOR mode.
 */
class PlayTutorCallback implements ServerResponseListener {
    final RepairShipResultRunnable parent;

    PlayTutorCallback(RepairShipResultRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Object response) {
        handlePlayResponse((PlayResponse) response);
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        parent.callback.activity.runOnUiThread(new PlayTutorErrorRunnable(this, errorResponse));
    }

    public void handlePlayResponse(PlayResponse response) {
        // This runs on the thread that delivers the response; unlike the error path, it is not
        // posted to the UI thread.
        parent.callback.manager.enterLocation(parent.callback.activity,
                response.getLocationID(), LocationEnterMode.PLAY_TUTOR);
    }
}
