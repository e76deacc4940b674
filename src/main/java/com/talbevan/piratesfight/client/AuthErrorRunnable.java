/*
 * Runs on the UI thread after an auth request fails, showing the server's error message as a popup
 * and then turning the loading state off so the user can act again.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.warships.PiratesFightApp;

class AuthErrorRunnable implements Runnable {
    final AuthCallback parent;
    final ErrorResponse response;


    AuthErrorRunnable(AuthCallback authCallback, ErrorResponse errorResponse) {
        parent = authCallback;
        response = errorResponse;
    }


    @Override
    public void run() {
        PiratesFightApp.getInstance().showPopup(parent.activity, response.getMessage());
        parent.activity.setLoading(false);
    }
}
