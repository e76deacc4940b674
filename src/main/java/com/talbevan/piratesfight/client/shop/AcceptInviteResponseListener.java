/*
 * Receives the server's reply to accepting a fleet invite on whatever thread delivers it and hands
 * it to the UI thread. Success replies go to AcceptInviteRunnable and errors go to
 * AcceptInviteErrorRunnable.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.AcceptInviteResponse;

class AcceptInviteResponseListener implements ServerResponseListener {

    final FleetTabView owner;

    AcceptInviteResponseListener(FleetTabView owner) {
        this.owner = owner;
    }

    public void onResponse(Object response) {
        // The cast throws ClassCastException if the reply is not an AcceptInviteResponse.
        postAcceptInviteResponse((AcceptInviteResponse) response);
    }

    public void postAcceptInviteResponse(AcceptInviteResponse response) {
        owner.activity.runOnUiThread(new AcceptInviteRunnable(this, response));
    }

    public void onError(ErrorResponse response) {
        owner.activity.runOnUiThread(new AcceptInviteErrorRunnable(this, response));
    }
}
