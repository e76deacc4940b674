/*
 * Reports a failed private message send on the UI thread. It shows the error message, enables the
 * send button again, runs ClientUtils.onErrorAction, then calls the activity's c with false.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class SendMessageErrorRunnable implements Runnable {

    final SendMessageCallback callback;
    final ErrorResponse error;

    SendMessageErrorRunnable(SendMessageCallback callback, ErrorResponse error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        callback.owner.callback.callback.fragment.app.showPopup(callback.owner.callback.callback.fragment.activity,
                error.getMessage());
        // The button is re-enabled here because ProfileSendMessageClickListener disabled it before
        // enqueuing the request.
        callback.owner.callback.callback.fragment.messageSendView.setEnabled(true);
        ClientUtils.onErrorAction(error, callback.owner.callback.callback.fragment.activity);
        callback.owner.callback.callback.fragment.activity.setProgressVisible(false);
    }
}
