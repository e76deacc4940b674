/*
 * Runs on the UI thread after a friend removal fails. It shows the error message, passes the error
 * to ClientUtils.onErrorAction, then hides the progress indicator. The only creator shown is
 * RemoveFriendResponseListener.onError.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class FriendAcceptErrorRunnable implements Runnable {
    final RemoveFriendResponseListener parent;
    final ErrorResponse error;

    FriendAcceptErrorRunnable(
            final RemoveFriendResponseListener removeFriendResponseListener,
            final ErrorResponse error) {
        this.parent = removeFriendResponseListener;
        this.error = error;
    }

    @Override
    public void run() {
        parent.outerClass.app.showPopup(parent.outerClass.activity, error.getMessage());
        ClientUtils.onErrorAction(error, parent.outerClass.activity);
        parent.outerClass.activity.setProgressVisible(false);
    }

}
