/*
 * On the UI thread, shows a failed fleet action's message, hands the error to
 * ClientUtils.onErrorAction and then hides the progress indicator, the same steps BuyErrorRunnable
 * takes for a failed purchase.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class FleetActionErrorRunnable4 implements Runnable {
    final FleetActionCallback5 owner;
    final ErrorResponse response;

    FleetActionErrorRunnable4(FleetActionCallback5 fleetActionCallback5,
                              ErrorResponse response) {
        owner = fleetActionCallback5;
        this.response = response;
    }

    public void run() {
        owner.tab.app.showPopup(owner.tab.activity, response.getMessage());
        ClientUtils.onErrorAction(response, owner.tab.activity);
        owner.tab.activity.setProgressVisible(false);
    }
}
