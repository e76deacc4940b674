/*
 * Reports a server error to the player by showing its message, then runs the shared error action
 * from ClientUtils, then hides the progress indicator. It reaches the activity and app through the
 * callback's owner panel.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

final class FleetErrorRunnable implements Runnable {
    final IgnoreRequestCallback tab;
    final ErrorResponse response;
    FleetErrorRunnable(IgnoreRequestCallback tab, ErrorResponse response) {
        this.tab = tab;
        this.response = response;
    }
    @Override
    public void run() {
        tab.owner.app.showPopup(tab.owner.activity, response.getMessage());
        ClientUtils.onErrorAction(response, tab.owner.activity);
        tab.owner.activity.setProgressVisible(false);
    }
}
