/*
 * UI-thread task for a failed friends-container call: shows the error's message, hands the
 * response to ClientUtils.onErrorAction, then hides the progress indicator.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class FriendsErrorTask implements Runnable {
    
    final FriendsContainerCallback owner;
    final ErrorResponse response;
    
    FriendsErrorTask( FriendsContainerCallback callback, ErrorResponse errorResponse ){
        owner = callback;
        response = errorResponse;
    }
    
    public void run() {
        owner.screen.app.showPopup(owner.screen.activity, response.getMessage());
        ClientUtils.onErrorAction(response, owner.screen.activity);
        owner.screen.activity.setProgressVisible(false);
    }
};
