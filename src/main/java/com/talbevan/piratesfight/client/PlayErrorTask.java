/*
 * UI-thread handler for a failed tutor play request: shows the server message, hides tabs progress
 * and runs the shared error action.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.warships.PiratesFightApp;

class PlayErrorTask implements Runnable {

    final PlayCallback owner;

    final ErrorResponse response;

    PlayErrorTask(PlayCallback o, ErrorResponse r) {
        owner = o;
        response = r;
    }

    @Override
    public void run() {
        // The activity is reached through three owners, callback then ship-block task then
        // ship-block callback, which captured it when the block check started.
        PiratesFightApp.getInstance().showPopup(owner.owner.owner.activity, response.getMessage());
        if (owner.owner.owner.activity instanceof TabsMainActivity) {
            ((TabsMainActivity) owner.owner.owner.activity).setProgressVisible(false);
        }
        ClientUtils.onErrorAction(response, owner.owner.owner.activity);
    }
}
