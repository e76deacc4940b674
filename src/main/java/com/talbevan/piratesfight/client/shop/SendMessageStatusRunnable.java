/*
 * Reports how a private-message send ended. It first re-enables the profile send button that
 * SendPrivateMessageListener disabled. It then shows a popup whose string resource is chosen by
 * the MessageStatus.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.privateMessage.MessageStatus;
import com.talbevan.warships.R;

class SendMessageStatusRunnable implements Runnable {
	final SendPrivateMessageCallback parent;
	final MessageStatus status;

	SendMessageStatusRunnable(SendPrivateMessageCallback parent, MessageStatus status) {
		this.parent = parent;
		this.status = status;
	}

	@Override
	public void run() {
		// The button is turned back on before the switch, so it returns whatever the status is. A
		// status outside the five cases below shows no popup.
		parent.parent.parent.owner.owner.profileMessageSendButton.setEnabled(true);
		switch (status) {
			// Every case builds its popup the same way and only the string resource differs, so a
			// new status needs one more case of the same shape.
			case SUCCESS:
				parent.parent.parent.owner.owner.app.showPopup(parent.parent.parent.owner.owner.activity,
				parent.parent.parent.owner.owner.resources.getString(R.string.messageStatusSuccess));
				break;
			case IGNORE:
				parent.parent.parent.owner.owner.app.showPopup(parent.parent.parent.owner.owner.activity,
				parent.parent.parent.owner.owner.resources.getString(R.string.messageStatusIgnore));
				break;
			case LIMIT:
				parent.parent.parent.owner.owner.app.showPopup(parent.parent.parent.owner.owner.activity,
				parent.parent.parent.owner.owner.resources.getString(R.string.messageStatusLimit));
				break;
			case SPAM:
				parent.parent.parent.owner.owner.app.showPopup(parent.parent.parent.owner.owner.activity,
				parent.parent.parent.owner.owner.resources.getString(R.string.messageStatusSpam));
				break;
			case INNER_ERROR:
				parent.parent.parent.owner.owner.app.showPopup(parent.parent.parent.owner.owner.activity,
				parent.parent.parent.owner.owner.resources.getString(R.string.messageStatusInnerError));
				break;
		}
	}
}
