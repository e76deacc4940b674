/*
 * Runs on the UI thread after a failed theme creation and passes the error to
 * ClientUtils.onErrorAction. Unlike the list error updaters, it leaves the progress indicator
 * alone.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ThemeCreateErrorUiUpdater implements Runnable {
    final ThemeCreateCallback callback;
    final ErrorResponse response;

    ThemeCreateErrorUiUpdater(ThemeCreateCallback callback, ErrorResponse response){
        this.callback=callback;
        this.response=response;
    }

    @Override
    public void run() {
        ClientUtils.onErrorAction(response, callback.activity);
    }
}
