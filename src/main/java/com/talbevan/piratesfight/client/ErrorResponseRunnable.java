/*
 * Runs on the UI thread and passes a failed forum user action's error, together with the activity,
 * to ClientUtils.onErrorAction for shared error handling.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ErrorResponseRunnable implements Runnable {
    final ForumUserActionCallback callback;
    final ErrorResponse response;

    ErrorResponseRunnable(ForumUserActionCallback callback, ErrorResponse response) {
        this.callback=callback;
        this.response=response;
    }

    @Override
    public void run() {
        ClientUtils.onErrorAction(response, callback.activity);
    }
}
