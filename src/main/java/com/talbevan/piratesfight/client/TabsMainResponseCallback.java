/*
 * Follows the same save-and-apply flow as TabsMainDataCallback, but on success it always posts
 * RefreshTabsTask, which reloads the menu every time. Unlike that callback, onError shows the
 * popup and runs the error action directly on the thread that delivered the error, not through
 * runOnUiThread.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientDataResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.logger.Logger;

class TabsMainResponseCallback implements ServerResponseListener {
    final TabsMainActivity activity;

    TabsMainResponseCallback(TabsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        handleClientData((ClientDataResponse) object);
    }

    public void handleClientData(ClientDataResponse response) {
        // Missing client data is only logged, which skips both saving and the refresh.
        if (response.getClientData() == null) {
            Logger.error("BIZON ERROR : ", "TabsMainActivity : response.getClientData()==null");
        } else {
            activity.app.saveClientData(response.getClientData());
            activity.applyClientData(response);

            activity.runOnUiThread(new RefreshTabsTask(this));
        }
    }

    @Override
    public void onError(final ErrorResponse response) {
        // The answer comes on the connection's thread; the popup needs the UI thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.app.showPopup(activity, response.getMessage());
                ClientUtils.onErrorAction(response, activity);
            }
        });
    }
}
