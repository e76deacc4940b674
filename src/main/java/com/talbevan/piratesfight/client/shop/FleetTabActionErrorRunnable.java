/*
 * Handles a failed fleet action on the UI thread. It shows the server's message, runs the shared
 * error action, then stops the waiting indicator and clears the screen's pendingRefresh flag.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class FleetTabActionErrorRunnable implements Runnable {

    final FleetActionCallback owner;
    final ErrorResponse response;

    FleetTabActionErrorRunnable(FleetActionCallback owner, ErrorResponse response) {
        this.owner = owner;
        this.response = response;
    }

    public void run() {
        owner.screen.app.showPopup(owner.screen.activity, response.getMessage());
        ClientUtils.onErrorAction(response, owner.screen.activity);
        owner.screen.activity.setProgressVisible(false);
        owner.screen.pendingRefresh = false;
    }
}
