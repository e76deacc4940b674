/*
 * Runs on the UI thread after a failed open-item request: shows the error message in a popup,
 * hands the error to ClientUtils.onErrorAction, then hides the progress indicator.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class OpenItemErrorTask implements Runnable {
	final OpenItemCallback callback;
	final ErrorResponse response;
	OpenItemErrorTask(OpenItemCallback callback, ErrorResponse response) {
		
		this.callback = callback;
		this.response = response;
	}
	@Override
	public void run() {
		
			callback.owner.shopPanel.app.showPopup(callback.owner.shopPanel.activity, response.getMessage());
			ClientUtils.onErrorAction(response, callback.owner.shopPanel.activity);
			callback.owner.shopPanel.activity.setProgressVisible(false);
		
	}
}
