/*
 * Receives the server's reply to a ban request and moves it onto the UI thread. A result goes to
 * BanClientResultRunnable and a failure to BanClientErrorRunnable, and both reach FleetTabView
 * through this listener.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.BanClientResponse;

class BanClientResponseListener implements ServerResponseListener {
    final FleetTabView outerClass;

    BanClientResponseListener(FleetTabView outerClass) {
        this.outerClass = outerClass;
    }

    @Override
    public void onResponse(final Object response) {
        // A reply that is not a BanClientResponse fails here with ClassCastException.
        handleBanClientResponse((BanClientResponse) response);
    }

    public void handleBanClientResponse(final BanClientResponse response) {
        outerClass.activity.runOnUiThread(new BanClientResultRunnable(this, response));
    }

    @Override
    public void onError(final ErrorResponse error) {
        outerClass.activity.runOnUiThread(new BanClientErrorRunnable(this, error));
    }
}
