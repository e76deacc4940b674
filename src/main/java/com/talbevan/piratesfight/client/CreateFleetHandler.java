/*
 * Receives the server's answer to a create-fleet request and hands it to the UI thread: a response
 * goes to CreateFleetStatusRunnable and an error to CreateFleetErrorRunnable. The activity and
 * dialog are package-visible so those runnables can read them.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetResponse;

class CreateFleetHandler implements ServerResponseListener<CreateFleetResponse> {
    final ForumActivity activity;
    final Dialog dialog;

    CreateFleetHandler(ForumActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(CreateFleetResponse response) {
        handleResponse(response);
    }

    public void handleResponse(final CreateFleetResponse response) {
        // runOnUiThread is used because the runnable touches views and the dialog, while
        // onResponse may arrive on another thread.
        activity.runOnUiThread(new CreateFleetStatusRunnable(this,response));
    }

    @Override
    public void onError(final ErrorResponse error) {
        activity.runOnUiThread(new CreateFleetErrorRunnable(this,error));
    }
}
