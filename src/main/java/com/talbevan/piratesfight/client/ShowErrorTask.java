/*
 * Shows the message of a failed client-data request as a popup on the UI thread, then passes the
 * error and the activity to ClientUtils.onErrorAction.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ShowErrorTask implements Runnable {
    final TabsMainDataCallback outer;
    final ErrorResponse response;

    ShowErrorTask(TabsMainDataCallback outer, ErrorResponse response) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void run() {
        outer.activity.app.showPopup(outer.activity, response.getMessage());
        ClientUtils.onErrorAction(response, outer.activity);
    }
}
