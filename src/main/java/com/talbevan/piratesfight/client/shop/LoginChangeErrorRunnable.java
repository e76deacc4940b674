/*
 * Rolls back a failed login change on screen: it puts the previous login back in the edit field,
 * stops the loading indicator, shows the server's message as a popup, then passes the error to
 * ClientUtils.onErrorAction.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class LoginChangeErrorRunnable implements Runnable {
	final LoginChangeResponse context;
	final ErrorResponse response;
	
	LoginChangeErrorRunnable(LoginChangeResponse context,
			ErrorResponse response) {
		super();
		this.context = context;
		this.response = response;
	}
	
	@Override
	public void run() {
		context.owner.loginEdit.setText(context.previousLogin);
		context.owner.activity.setProgressVisible(false);
		context.owner.app.showPopup(context.owner.activity, response.getMessage());
		ClientUtils.onErrorAction(response, context.owner.activity);
	}
}
