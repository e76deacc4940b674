/*
 * Receives the server's reply to a user ban and runs the outcome on the UI thread through
 * runOnUiThread: a BanClientResponse goes to ClientBanResultRunnable, an ErrorResponse to
 * ClientBanErrorRunnable.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.BanClientResponse;

class ClientBanCallback implements ServerResponseListener {
    final ForumActivity activity;

    ClientBanCallback(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((BanClientResponse) response);
    }

    public void handleResponse(BanClientResponse banClientResponse) {
        activity.runOnUiThread(new ClientBanResultRunnable(this, banClientResponse));
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        activity.runOnUiThread(new ClientBanErrorRunnable(this, errorResponse));
    }
}
