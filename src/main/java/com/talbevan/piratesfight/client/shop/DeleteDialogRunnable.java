/*
 * Rebuilds the dialogs list after a delete, on the UI thread.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.privateMessage.MessagesUtils;

class DeleteDialogRunnable implements Runnable {
	final DeleteDialogCallback parent;

	DeleteDialogRunnable(final DeleteDialogCallback aThis) {
		super();
		this.parent = aThis;
	}

	@Override
	public void run() {
		parent.parent.activity.dialogsView.clear();
		// Set to null after the view is emptied and before load runs again from position 0.
		MessagesUtils.setMessagesContainer(null);
		parent.parent.activity.dialogsView.attach(parent.parent.activity.activity, parent.parent.activity.dialogsLayout, 0);
	}
}
