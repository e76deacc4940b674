/*
 * Runs on the UI thread when a purchase request fails. It shows the error text, lets
 * ClientUtils.onErrorAction react to the error and then hides the progress indicator.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class BuyErrorRunnable implements Runnable {
    final BuyItemCallback owner;
    final ErrorResponse response;

    BuyErrorRunnable(BuyItemCallback buyItemCallback, ErrorResponse response) {
        owner = buyItemCallback;
        this.response = response;
    }

    public void run() {
        owner.tab.app.showPopup(owner.tab.activity, response.getMessage());
        ClientUtils.onErrorAction(response, owner.tab.activity);
        // The progress indicator is hidden only after the message and the error action have run.
        owner.tab.activity.setProgressVisible(false);
    }
}
