/*
 * Reports a failed enter-game request on the UI thread. It shows the server message, calls
 * ClientUtils.onErrorAction, and hides the progress indicator on TabsMainActivity. Unlike the
 * repair and auto-fight error paths, it does not call stopAutoFight.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.warships.PiratesFightApp;

class EnterGameErrorRunnable implements Runnable {

    final EnterGameResponseCallback owner;
    final ErrorResponse response;

    EnterGameErrorRunnable(EnterGameResponseCallback owner,
                           ErrorResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        PiratesFightApp.getInstance().showPopup(owner.activity, response.getMessage());
        ClientUtils.onErrorAction(response, owner.activity);
        if(owner.activity instanceof TabsMainActivity){
            ((TabsMainActivity)owner.activity).setProgressVisible(false);
        }
    }
}
