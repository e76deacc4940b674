package com.talbevan.piratesfight.client.gui.options;

import android.app.Dialog;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteResponse;

/**
 * Receives the server reply to a fleet invite and hands the work to the UI thread. A status reply
 * goes to InviteStatusRunnable and an error goes to InviteErrorRunnable, and both keep the invite
 * dialog so they can close it.
 */
class InviteResponseCallback implements ServerResponseListener {
    final UserProfilePopup owner;
    final Dialog dialog;

    InviteResponseCallback(UserProfilePopup owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object o) {
        // The cast assumes this callback was registered for SendInviteResponse; any other type
        // throws ClassCastException.
        onInviteResponse((SendInviteResponse) o);
    }

    public void onInviteResponse(SendInviteResponse response) {
        owner.activity.runOnUiThread(new InviteStatusRunnable(this, response));
    }

    @Override
    public void onError(final ErrorResponse error) {
        owner.activity.runOnUiThread(new InviteErrorRunnable(this, error));
    }
}
