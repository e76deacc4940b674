/*
 * Receives the server's reply to the leave-game request queued by LeaveGameClickListener. A
 * successful response goes to onLeaveGameResponse, which has an empty body here, and errors are
 * ignored. The click listener that created the callback is kept in handler.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.game.LeaveGameResponse;

class LeaveGameCallback implements ServerResponseListener<LeaveGameResponse> {

    final LeaveGameClickListener handler;

    LeaveGameCallback(LeaveGameClickListener h) {
        this.handler = h;
    }

    @Override
    public void onResponse(LeaveGameResponse response) {
        onLeaveGameResponse(response);
    }

    public void onLeaveGameResponse(LeaveGameResponse response) {
    }

    @Override
    public void onError(ErrorResponse response) {
    }
}
