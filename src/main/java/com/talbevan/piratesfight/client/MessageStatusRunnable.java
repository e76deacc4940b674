/*
 * Reports a send result on the UI thread: the send button is re-enabled, then each known
 * MessageStatus shows its own popup text.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.privateMessage.MessageStatus;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class MessageStatusRunnable implements Runnable {
	final SendMessageCallback callback;
	final MessageStatus status;
	
	MessageStatusRunnable(SendMessageCallback callback, MessageStatus status) {
		this.callback = callback;
		this.status = status;
	}

	@Override
	public void run() {
        // Re-enabling comes before the switch, so the button recovers for every status, including
        // any that has no case.
        callback.sendListener.profileRunnable.callback.activity.messageSendButton.setEnabled(true);
        // IGNORE, INNER_ERROR, LIMIT and SPAM each map to their own warning string, and SUCCESS
        // maps to the success string. A status with no case shows no popup.
        switch (status) {
            case IGNORE:
            	PiratesFightApp.getInstance().showPopup(callback.sendListener.profileRunnable.callback.activity, callback.sendListener.profileRunnable.callback.activity.getResources().getString(R.string.messageStatusIgnore));
                break;
            case INNER_ERROR:
            	PiratesFightApp.getInstance().showPopup(callback.sendListener.profileRunnable.callback.activity, callback.sendListener.profileRunnable.callback.activity.getResources().getString(R.string.messageStatusInnerError));
                break;
            case LIMIT:
            	PiratesFightApp.getInstance().showPopup(callback.sendListener.profileRunnable.callback.activity, callback.sendListener.profileRunnable.callback.activity.getResources().getString(R.string.messageStatusLimit));
                break;
            case SPAM:
            	PiratesFightApp.getInstance().showPopup(callback.sendListener.profileRunnable.callback.activity, callback.sendListener.profileRunnable.callback.activity.getResources().getString(R.string.messageStatusSpam));
                break;
            case SUCCESS:
            	PiratesFightApp.getInstance().showPopup(callback.sendListener.profileRunnable.callback.activity, callback.sendListener.profileRunnable.callback.activity.getResources().getString(R.string.messageStatusSuccess));
                break;
        }
	}
}
