/*
 * UI-thread task for a failed message send: it shows the error's message, lets
 * ClientUtils.onErrorAction react, and hides the progress indicator, reaching the tab through its
 * callback's SendMessageClickListener. The dialog stays open.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class MessageSendErrorTask implements Runnable  {
    final MessageSendCallback owner;
    final ErrorResponse response;
    
    MessageSendErrorTask( MessageSendCallback callback, ErrorResponse errorResponse ){
        owner = callback;
        response = errorResponse;
    }
    
    public void run() {
        owner.owner.screen.app.showPopup(owner.owner.screen.activity, response.getMessage());
        ClientUtils.onErrorAction(response, owner.owner.screen.activity);
        owner.owner.screen.activity.setProgressVisible(false);
    }
};
