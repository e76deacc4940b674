/*
 * UI-thread task for a failed call reported through PrivateMessageController: it shows the error's
 * message, lets ClientUtils.onErrorAction handle the response, and turns off the progress
 * indicator last.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ErrorAndDisableTask implements Runnable {

    final PrivateMessageController owner;
    final ErrorResponse response;
    
    ErrorAndDisableTask( PrivateMessageController controller, ErrorResponse errorResponse ){
        owner = controller;
        response = errorResponse;
    }
    public void run() {
        owner.tab.app.showPopup(owner.tab.activity, response.getMessage());
        ClientUtils.onErrorAction(response, owner.tab.activity);
        owner.tab.activity.setProgressVisible(false);
    }
};
