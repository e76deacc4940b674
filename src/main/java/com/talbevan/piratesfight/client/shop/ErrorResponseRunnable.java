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
        // owner.owner is the callback's own owner field, which supplies both app and activity.
        owner.owner.app.showPopup(owner.owner.activity, response.getMessage());
        owner.owner.activity.setProgressVisible(false);
        ClientUtils.onErrorAction(response, owner.owner.activity);
    }
}
