/*
 * Holds the invite dialog so the UI-thread runnables can close it. Results go to
 * SendInviteResultRunnable and errors to SendInviteErrorRunnable, both posted through the
 * activity's runOnUiThread.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteResponse;

/**
 * Callback when send invite to fleet
 *
 */
class SendInviteResponseListener implements ServerResponseListener {

    final FleetTabView fragment;
    final Dialog dialog;

    SendInviteResponseListener(FleetTabView fragment, final Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object result) {
        // The result must be a SendInviteResponse, or this cast throws ClassCastException.
        handleInviteResponse((SendInviteResponse)result);
    }

    public void handleInviteResponse(final SendInviteResponse response) {
        fragment.activity.runOnUiThread(new SendInviteResultRunnable(this, response));
    }

    @Override
    public void onError(final ErrorResponse response) {
        fragment.activity.runOnUiThread(new SendInviteErrorRunnable(this, response));
    }
}
