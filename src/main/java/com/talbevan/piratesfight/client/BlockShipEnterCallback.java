/*
 * Receives the server's reply to the block-ship enter-game request that BlockShipEnterListener
 * queues, and moves handling onto the listener's activity UI thread: EnterGameStatusTask for a
 * reply, EnterGameErrorTask for an error.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.game.EnterGameResponse;

class BlockShipEnterCallback implements ServerResponseListener {
    final BlockShipEnterListener parent;

    BlockShipEnterCallback(BlockShipEnterListener BlockShipEnterListener) {
        this.parent = BlockShipEnterListener;
    }

    @Override
    public void onResponse(Object o) {
        // The cast relies on the request having been queued with EnterGameResponse.class, as
        // BlockShipEnterListener does; any other type would throw ClassCastException here.
        handleResponse((EnterGameResponse) o);
    }

    public void handleResponse(final EnterGameResponse response) {
        parent.activity.runOnUiThread(new EnterGameStatusTask(this, response));
    }

    @Override
    public void onError(final ErrorResponse response) {
        parent.activity.runOnUiThread(new EnterGameErrorTask(this, response));
    }
}
