/*
 * Receives the server's reply to a fleet-creation request and moves it onto the UI thread. A
 * result goes to CreateFleetResultRunnable and a failure to CreateFleetDialogErrorRunnable, and both
 * read this listener's FleetTabView and dialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetResponse;

class CreateFleetDialogResponseListener implements ServerResponseListener {
    final FleetTabView outerClass;
    final Dialog dialog;

    CreateFleetDialogResponseListener(FleetTabView outerClass, Dialog dialog) {
        this.outerClass = outerClass;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(final Object response) {
        // The cast expects a CreateFleetResponse here, and any other type throws
        // ClassCastException before anything is posted.
        handleCreateFleetResponse((CreateFleetResponse) response);
    }

    public void handleCreateFleetResponse(final CreateFleetResponse response) {
        outerClass.activity.runOnUiThread(new CreateFleetResultRunnable(this, response));
    }

    @Override
    public void onError(final ErrorResponse error) {
        outerClass.activity.runOnUiThread(new CreateFleetDialogErrorRunnable(this, error));
    }
}
