/*
 * Runs on the UI thread for a failed upload request. It shows the server's error message in a
 * popup, then passes the error to ClientUtils.onErrorAction with the main activity.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ShowUploadErrorMessageTask implements Runnable {
    final UploadResultCallback outer;
    final ErrorResponse response;

    ShowUploadErrorMessageTask(UploadResultCallback outer, ErrorResponse response) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void run() {
        outer.activity.app.showPopup(
                outer.activity,
                response.getMessage());
        ClientUtils.onErrorAction(response, outer.activity);
    }
}
