/*
 * Receives the server's answer to a profile request for SocialTab. Each outcome is sent to the UI
 * thread of the owner's activity, a success as ProfileResponseRunnable and a failure as
 * ProfileErrorRunnable.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientProfileResponse;

class ProfileResponseHandler implements ServerResponseListener {

    final SocialTab owner;
    
    ProfileResponseHandler(SocialTab owner) {
        this.owner = owner;
    }
    
    @Override
    public void onResponse(Object object) {
        // The cast expects a ClientProfileResponse; any other object type throws
        // ClassCastException here.
        ClientProfileResponse response = (ClientProfileResponse)object;
        showProfile(response);
    }

    public void showProfile(final ClientProfileResponse response) {
        // Posting through runOnUiThread lets the runnable update views on the UI thread, whatever
        // thread delivered the response.
        owner.activity.runOnUiThread(new ProfileResponseRunnable(this, response));
    }

    @Override
    public void onError(ErrorResponse error) {
        owner.activity.runOnUiThread(new ProfileErrorRunnable(this, error));
    }
}
