/*
 * Reports a failed fleet action on the UI thread: shows the error text, passes the error to
 * ClientUtils.onErrorAction, then hides the progress indicator. Unlike the reply path, it leaves
 * the callback's dialog open.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class SocialRemoveMemberErrorRunnable implements Runnable {
	final SocialRemoveMemberCallback parent;
	final ErrorResponse errorResponse;

	SocialRemoveMemberErrorRunnable(final SocialRemoveMemberCallback aThis, final ErrorResponse errorResponse) {
		super();
		parent = aThis;
		this.errorResponse = errorResponse;
	}

	@Override
	public void run() {
		parent.activity.app.showPopup(parent.activity.activity, errorResponse.getMessage());
		ClientUtils.onErrorAction(errorResponse, parent.activity.activity);
		parent.activity.activity.setProgressVisible(false);
	}
}
