/*
 * Handles the client-data reply for the tabbed main screen. A successful response is saved and
 * applied on the calling thread, and then a RefreshUiAfterDataTask is posted to the UI thread. An
 * error response posts a ShowErrorTask instead. The refreshAfterData flag is read later by the
 * refresh task.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientDataResponse;
import com.talbevan.piratesfight.client.logger.Logger;

class TabsMainDataCallback implements ServerResponseListener {
    final TabsMainActivity activity;
    final boolean refreshAfterData;

    TabsMainDataCallback(TabsMainActivity activity, boolean refreshAfterData) {
        this.activity = activity;
        this.refreshAfterData = refreshAfterData;
    }

    @Override
    public void onResponse(Object object) {
        handleClientData((ClientDataResponse) object);
    }

    public void handleClientData(ClientDataResponse response) {
        // A response without client data is only logged. Nothing is saved and no UI refresh is
        // scheduled.
        if (response.getClientData() == null) {
            Logger.error("BIZON ERROR : ", "TabsMainActivity : response.getClientData()==null");
        } else {
            activity.app.saveClientData(response.getClientData());
            activity.applyClientData(response);

            // Saving and applying run before the post, so the UI task works from data that is
            // already applied.
            activity.runOnUiThread(new RefreshUiAfterDataTask(this, response));
        }
    }

    @Override
    public void onError(ErrorResponse response) {
        activity.runOnUiThread(new ShowErrorTask(this, response));
    }
}
