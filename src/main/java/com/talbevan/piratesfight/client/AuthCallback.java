/*
 * Hands the server's answer to an auth request over to the UI thread. A success goes to
 * AuthResultRunnable and an error goes to AuthErrorRunnable, and each receives this callback so it
 * can reach both the activity and the original request.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.AuthRequest;
import com.talbevan.piratesfight.client.bean.client.AuthResponse;

class AuthCallback implements ServerResponseListener {

    final StartActivity activity;
    final AuthRequest request;

    AuthCallback(StartActivity startActivity, AuthRequest authRequest) {
        activity = startActivity;
        request = authRequest;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects an AuthResponse, and any other response type throws ClassCastException
        // here.
        onAuthResponse((AuthResponse)response);
    }

    public void onAuthResponse(final AuthResponse response) {
        activity.runOnUiThread(new AuthResultRunnable(this, response));
    }

    @Override
    public void onError(final ErrorResponse response) {
        activity.runOnUiThread(new AuthErrorRunnable(this, response));
    }
}
