/*
 * Reports an ErrorResponse that arrives through a BankItemsCallback. It shows the response's
 * message, sets the activity non-interactive, then hands the response to
 * ClientUtils.onErrorAction.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ErrorResponseRunnable implements Runnable {

    final BankItemsCallback owner;
    final ErrorResponse response;

    ErrorResponseRunnable(BankItemsCallback owner, ErrorResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        // owner.outerClass is the callback's BillingHandler, which supplies both app and activity.
        owner.outerClass.app.showPopup(owner.outerClass.activity, response.getMessage());
        owner.outerClass.activity.setProgressVisible(false);
        ClientUtils.onErrorAction(response, owner.outerClass.activity);
    }
}
