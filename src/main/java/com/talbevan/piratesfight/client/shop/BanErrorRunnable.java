/*
 * Handles a failed ban request on the UI thread by passing the error to ClientUtils.onErrorAction
 * only. Unlike the other error runnables, it shows no message text and leaves the progress
 * indicator as it is.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class BanErrorRunnable implements Runnable {
	final BanResponseCallback parent;
	final ErrorResponse errorResponse;

	BanErrorRunnable(final BanResponseCallback aThis, final ErrorResponse errorResponse) {
		super();
		this.parent = aThis;
		this.errorResponse = errorResponse;
	}

	@Override
	public void run() {
		ClientUtils.onErrorAction(errorResponse, parent.activity.activity);
	}
}
