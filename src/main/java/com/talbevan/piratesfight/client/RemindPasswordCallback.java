package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientRemindPasswordResponse;

/**
 * Moves the server's answer to a password-reminder request onto the UI thread. A response goes to
 * RemindPasswordResultRunnable and an error goes to RemindPasswordErrorRunnable.
 */
class RemindPasswordCallback implements ServerResponseListener {

    final StartActivity activity;

    RemindPasswordCallback(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects a ClientRemindPasswordResponse, and any other type throws
        // ClassCastException.
        onRemindPasswordResponse((ClientRemindPasswordResponse)response);
    }

    public void onRemindPasswordResponse(final ClientRemindPasswordResponse response) {
        activity.runOnUiThread(new RemindPasswordResultRunnable(this, response));
    }

    @Override
    public void onError(ErrorResponse response) {
        activity.runOnUiThread(new RemindPasswordErrorRunnable(this, response));
    }
}
