/*
 * Server callback for a player profile request. The result is cast to ClientProfileResponse, and
 * both results and errors are moved onto the activity's UI thread as ProfileDisplayRunnable or
 * ClientProfileErrorRunnable.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientProfileResponse;

class ClientProfileResponseListener implements ServerResponseListener {

    final FleetTabView fragment;

    ClientProfileResponseListener(FleetTabView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object result) {
        // Any result that is not a ClientProfileResponse throws ClassCastException here.
        handleProfile((ClientProfileResponse)result);
    }

    /**
     * Process profile info
     */
    public void handleProfile(final ClientProfileResponse response) {
        fragment.activity.runOnUiThread(new ProfileDisplayRunnable(this, response));
    }

    @Override
    public void onError(final ErrorResponse response) {
        fragment.activity.runOnUiThread(new ClientProfileErrorRunnable(this, response));
    }

}
