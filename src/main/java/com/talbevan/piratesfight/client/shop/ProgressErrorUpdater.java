/*
 * Runs the failure path for ProgressResponseCallback: it shows the server's message in a popup,
 * lets ClientUtils.onErrorAction react to the error, and then hides the activity's progress
 * indicator.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ProgressErrorUpdater implements Runnable {

	final ProgressResponseCallback owner;
	final ErrorResponse error;

	ProgressErrorUpdater(final ProgressResponseCallback ownerValue, final ErrorResponse errorValue) {
		owner = ownerValue;
		error = errorValue;
	}

	@Override
	public void run() {
		owner.shop.app.showPopup(owner.shop.activity, error.getMessage());
		ClientUtils.onErrorAction(error, owner.shop.activity);
		owner.shop.activity.setProgressVisible(false);
	}

}
