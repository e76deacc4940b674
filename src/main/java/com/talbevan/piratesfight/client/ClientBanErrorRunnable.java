/*
 * A Runnable that passes an error response, along with the activity held by its ClientBanCallback,
 * to ClientUtils.onErrorAction.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ClientBanErrorRunnable implements Runnable {
    /**
     * The activity is read through this callback when run executes, not copied at construction.
     */
    final ClientBanCallback callback;
    final ErrorResponse response;

    ClientBanErrorRunnable(ClientBanCallback callback, ErrorResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // No ban result popup here; the error goes only to ClientUtils.onErrorAction.
        ClientUtils.onErrorAction(response, callback.activity);
    }
}
