/*
 * Runs on the UI thread after a failed fleet-creation call: shows the server's message, lets
 * ClientUtils react to the error, then hides the activity's progress indicator.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class CreateFleetErrorTask implements Runnable {

    final CreateFleetCallback owner;
    final ErrorResponse response;
    
    CreateFleetErrorTask( CreateFleetCallback callback, ErrorResponse errorResponse ){
        owner = callback;
        response = errorResponse;
    }
    
    public void run() {
        owner.screen.app.showPopup(owner.screen.activity, response.getMessage());
        ClientUtils.onErrorAction(response, owner.screen.activity);
        owner.screen.activity.setProgressVisible(false);
    }
    
};
