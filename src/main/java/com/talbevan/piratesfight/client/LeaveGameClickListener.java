/*
 * Handles the leave button in a dialog. A click dismisses the dialog and queues a leave-game
 * request on the current session, with a LeaveGameCallback for the reply, and then calls the
 * activity's q method. The request is only queued, so q runs without waiting for the server to
 * answer.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.game.LeaveGameRequest;
import com.talbevan.piratesfight.client.bean.game.LeaveGameResponse;
import com.talbevan.piratesfight.client.support.SessionManager;

class LeaveGameClickListener implements View.OnClickListener {

    final Activity3D activity;
    final Dialog dialog;

    LeaveGameClickListener(Activity3D activity, Dialog builder) {
        this.activity = activity;
        this.dialog = builder;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        final LeaveGameRequest request = new LeaveGameRequest();
        SessionManager.getSession().enqueue(
                new ServerRequest(
                        ServerConnection.leaveGameUrl, request, LeaveGameResponse.class,
                        new LeaveGameCallback(this)));
        activity.q();
    }
}
