/*
 * Runs on the UI thread after a failed theme state change and hands the server error to
 * ClientUtils.onErrorAction. The theme's stored state is left as it was.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ThemeChangeErrorRunnable implements Runnable {
    final ThemeChangeCallback callback;
    final ErrorResponse response;

    ThemeChangeErrorRunnable(ThemeChangeCallback callback, ErrorResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        ClientUtils.onErrorAction(response, callback.activity);
    }
}
