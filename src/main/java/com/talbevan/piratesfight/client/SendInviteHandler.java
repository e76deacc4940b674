/*
 * Receives the server's reply to an invite request and posts it to the UI thread: a response goes
 * to SendInviteStatusRunnable and an error to SendInviteErrorRunnable. The package-visible
 * activity and dialog are what those runnables use.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteResponse;

class SendInviteHandler implements ServerResponseListener<SendInviteResponse> {
    final ForumActivity activity;
    final Dialog dialog;

    SendInviteHandler(ForumActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(SendInviteResponse response) {
        handleResponse(response);
    }

    public void handleResponse(final SendInviteResponse response) {
        // The runnable touches the dialog and views, so it is posted with runOnUiThread rather
        // than run on the thread that delivered the reply.
        activity.runOnUiThread(new SendInviteStatusRunnable(this,response));
    }

    @Override
    public void onError(final ErrorResponse error) {
        activity.runOnUiThread(new SendInviteErrorRunnable(this,error));
    }
}
