/*
 * UI-thread handler for a failed ship-block check: shows the server message, hides tabs progress
 * and runs the shared error action with the callback's activity.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.warships.PiratesFightApp;

class ShipBlockErrorTask implements Runnable {

    final ShipBlockCallback owner;

    final ErrorResponse response;

    ShipBlockErrorTask(ShipBlockCallback o, ErrorResponse r) {
        owner = o;
        response = r;
    }

    @Override
    public void run() {
        PiratesFightApp.getInstance().showPopup(owner.activity, response.getMessage());
        if (owner.activity instanceof TabsMainActivity) {
            ((TabsMainActivity) owner.activity).setProgressVisible(false);
        }
        ClientUtils.onErrorAction(response, owner.activity);
    }
}
