/*
 * Runs on the UI thread to report a failed fleet invite. It shows the server's error message in a
 * popup and then runs the shared client error handling. Unlike a status reply, it leaves the
 * invite dialog open.
 */
package com.talbevan.piratesfight.client.gui.options;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.warships.PiratesFightApp;

class InviteErrorRunnable implements Runnable {
    final InviteResponseCallback owner;
    final ErrorResponse error;

    InviteErrorRunnable(InviteResponseCallback owner, ErrorResponse error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        PiratesFightApp.getInstance().showPopup(owner.owner.activity, error.getMessage());
        ClientUtils.onErrorAction(error, owner.owner.activity);
    }
}
