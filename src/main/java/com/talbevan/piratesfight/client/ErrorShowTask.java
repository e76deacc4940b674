/*
 * Shows a play error on the UI thread: the message popup, hiding tabs progress, then the shared
 * error action, all read through the posting task.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.warships.PiratesFightApp;

class ErrorShowTask implements Runnable {

    final PlayErrorPostTask owner;

    ErrorShowTask(PlayErrorPostTask o) {
        owner = o;
    }

    @Override
    public void run() {
        PiratesFightApp.getInstance().showPopup(owner.owner.activity, owner.response.getMessage());
        if (owner.owner.activity instanceof TabsMainActivity) {
            ((TabsMainActivity) owner.owner.activity).setProgressVisible(false);
        }
        // The error action runs last here, after progress is hidden, whereas the enter-game error
        // task runs it before hiding progress.
        ClientUtils.onErrorAction(owner.response, owner.owner.activity);
    }
}
