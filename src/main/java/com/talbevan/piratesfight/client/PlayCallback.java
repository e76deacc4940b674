package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.game.PlayResponse;

/**
 * Reply to the tutor play request. The location id from the response is entered in PLAY_TUTOR mode,
 * and errors go to the UI thread.
 */
class PlayCallback implements ServerResponseListener {

    final ShipBlockResponseTask owner;

    PlayCallback(ShipBlockResponseTask o) {
        owner = o;
    }

    @Override
    public void onResponse(Object o) {
        handlePlayResponse((PlayResponse) o);
    }

    public void handlePlayResponse(PlayResponse response) {
        owner.owner.owner.enterLocation(owner.owner.activity, response.getLocationID(), LocationEnterMode.PLAY_TUTOR);
    }

    @Override
    public void onError(ErrorResponse response) {
        owner.owner.activity.runOnUiThread(new PlayErrorTask(this, response));
    }
}
