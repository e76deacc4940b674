/*
 * Runs on the UI thread when a ban request fails and only delegates to ClientUtils.onErrorAction.
 * Unlike the other error runnables here, it shows no message and leaves the progress indicator
 * untouched.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class BanClientErrorRunnable implements Runnable {
    final BanClientResponseListener parent;
    final ErrorResponse error;

    BanClientErrorRunnable(
            final BanClientResponseListener banClientResponseListener,
            final ErrorResponse error) {
        this.parent = banClientResponseListener;
        this.error = error;
    }

    @Override
    public void run() {
        ClientUtils.onErrorAction(error, parent.outerClass.activity);
    }
}
