/*
 * Turns a MessageStatus into a popup on the UI thread, using a localized string for each of
 * SUCCESS, SPAM, IGNORE, LIMIT and INNER_ERROR.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.privateMessage.MessageStatus;
import com.talbevan.warships.R;

class MessageStatusRunnable implements Runnable {

    final SendMessageCallback callback; final MessageStatus status;

    MessageStatusRunnable(SendMessageCallback callback, MessageStatus status) {
        this.callback = callback;
        this.status = status;
    }

    @Override
    public void run() {
        // The send button is enabled before the switch, so it comes back whatever the status, even
        // one that shows no popup.
        callback.owner.callback.callback.fragment.messageSendView.setEnabled(true);
        // A status with no case shows nothing. A null status throws NullPointerException, because
        // a Java switch on an enum calls ordinal(), and by then the button has already been
        // re-enabled.
        switch (status) {
            case SUCCESS:
                callback.owner.callback.callback.fragment.app.showPopup(callback.owner.callback.callback.fragment.activity,
                        callback.owner.callback.callback.fragment.resources.getString(R.string.messageStatusSuccess));
                break;
            case SPAM:
                callback.owner.callback.callback.fragment.app.showPopup(callback.owner.callback.callback.fragment.activity,
                        callback.owner.callback.callback.fragment.resources.getString(R.string.messageStatusSpam));
                break;
            case IGNORE:
                callback.owner.callback.callback.fragment.app.showPopup(callback.owner.callback.callback.fragment.activity,
                        callback.owner.callback.callback.fragment.resources.getString(R.string.messageStatusIgnore));
                break;
            case LIMIT:
                callback.owner.callback.callback.fragment.app.showPopup(callback.owner.callback.callback.fragment.activity,
                        callback.owner.callback.callback.fragment.resources.getString(R.string.messageStatusLimit));
                break;
            case INNER_ERROR:
                callback.owner.callback.callback.fragment.app.showPopup(callback.owner.callback.callback.fragment.activity,
                        callback.owner.callback.callback.fragment.resources.getString(R.string.messageStatusInnerError));
                break;
        }
    }
}
