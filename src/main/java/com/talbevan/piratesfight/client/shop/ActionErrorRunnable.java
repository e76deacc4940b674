/*
 * Reports an ErrorResponse on the UI thread. It shows the message as a popup, passes the response
 * to ClientUtils.onErrorAction, then calls the activity's c with false.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ActionErrorRunnable implements Runnable {
    final ShipRepairResponseListener owner;
    final ErrorResponse response;

    ActionErrorRunnable(ShipRepairResponseListener owner, ErrorResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        owner.owner.app.showPopup(owner.owner.activity, response.getMessage());
        ClientUtils.onErrorAction(response, owner.owner.activity);
        owner.owner.activity.setProgressVisible(false);
    }
}
