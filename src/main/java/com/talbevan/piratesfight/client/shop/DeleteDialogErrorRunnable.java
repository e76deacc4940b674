/*
 * Reports a failed delete on the UI thread: shows the error text, passes the error to
 * ClientUtils.onErrorAction, then hides the progress indicator. The dialogs list is left as it
 * was.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class DeleteDialogErrorRunnable implements Runnable {
	final DeleteDialogCallback parent;
	final ErrorResponse errorResponse;

	DeleteDialogErrorRunnable(final DeleteDialogCallback aThis, final ErrorResponse errorResponse) {
		super();
		this.parent = aThis;
		this.errorResponse = errorResponse;
	}

	@Override
	public void run() {
		parent.parent.activity.app.showPopup(parent.parent.activity.activity, errorResponse.getMessage());
		ClientUtils.onErrorAction(errorResponse, parent.parent.activity.activity);
		parent.parent.activity.activity.setProgressVisible(false);
	}
}
