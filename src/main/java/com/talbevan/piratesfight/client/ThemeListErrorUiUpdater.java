/*
 * Runs on the UI thread after a failed theme list request. It hides progress and clears the
 * refresh button's tag, as ThemeListUiUpdater does on success. It then hands the error to
 * ClientUtils.onErrorAction.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ThemeListErrorUiUpdater implements Runnable {
    final ThemeListCallback callback;
    final ErrorResponse response;

    ThemeListErrorUiUpdater(ThemeListCallback callback, ErrorResponse response){
        this.callback=callback;
        this.response=response;
    }

    @Override
    public void run() {
        callback.activity.setProgressVisible(false);
        callback.activity.refreshButton.setTag(null);
        ClientUtils.onErrorAction(response, callback.activity);
    }
}
