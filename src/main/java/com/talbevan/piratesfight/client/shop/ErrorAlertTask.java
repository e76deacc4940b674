/*
 * UI-thread task that shows an error response's message and passes the response to
 * ClientUtils.onErrorAction, reaching app and activity through owner.owner. Unlike the other error
 * tasks it leaves the progress indicator unchanged.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ErrorAlertTask implements Runnable {
    final ErrorReporter owner;
    final ErrorResponse response;
    
    ErrorAlertTask( ErrorReporter reporter, ErrorResponse errorResponse ){
        owner = reporter;
        response = errorResponse;
    }
    
    public void run() {
        owner.owner.app.showPopup(owner.owner.activity, response.getMessage());
        ClientUtils.onErrorAction(response, owner.owner.activity);
    }
};
