/*
 * UI-thread runnable for a failed enter-game request: it shows the server's message as a popup,
 * runs the shared error action, then hides the tabs screen's progress indicator.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.warships.PiratesFightApp;

class EnterGameErrorTask implements Runnable {

    final BlockShipEnterCallback owner;

    final ErrorResponse response;

    EnterGameErrorTask(BlockShipEnterCallback o, ErrorResponse r) {
        owner = o;
        response = r;
    }

    @Override
    public void run() {
        // The activity is reached through the callback's parent, so it is the one captured when
        // the request was made.
        PiratesFightApp.getInstance().showPopup(owner.parent.activity, response.getMessage());
        ClientUtils.onErrorAction(response, owner.parent.activity);
        if (owner.parent.activity instanceof TabsMainActivity) {
            ((TabsMainActivity) owner.parent.activity).setProgressVisible(false);
        }
    }
}
