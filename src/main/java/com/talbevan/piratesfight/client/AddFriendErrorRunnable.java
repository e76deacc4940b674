/*
 * Runs on the UI thread after a failed add-friend request and hands the server error, with the
 * callback's activity as context, to ClientUtils.onErrorAction.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class AddFriendErrorRunnable implements Runnable {
    final AddFriendCallback callback;
    final ErrorResponse response;

    AddFriendErrorRunnable(AddFriendCallback callback, ErrorResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        ClientUtils.onErrorAction(response, callback.activity);
    }
}
