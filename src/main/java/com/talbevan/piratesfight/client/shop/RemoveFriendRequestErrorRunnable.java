/*
 * Reports a failed friends removal on the UI thread: shows the error text, passes the error to
 * ClientUtils.onErrorAction, then hides the progress indicator.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class RemoveFriendRequestErrorRunnable implements Runnable {
	final FriendsRemovedCallback parent;
	final ErrorResponse errorResponse;

	RemoveFriendRequestErrorRunnable(final FriendsRemovedCallback aThis, final ErrorResponse errorResponse) {
		super();
		this.parent = aThis;
		this.errorResponse = errorResponse;
	}

	@Override
	public void run() {
		parent.activity.app.showPopup(parent.activity.activity, errorResponse.getMessage());
		ClientUtils.onErrorAction(errorResponse, parent.activity.activity);
		parent.activity.activity.setProgressVisible(false);
	}
}
