/*
 * Handles a failed password-change request on the UI thread. It shows the server message, clears
 * loading, puts previousPassword back and empties the repeat field. It then passes the error to
 * ClientUtils.onErrorAction.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class PasswordChangeErrorRunnable implements Runnable
{
	final PasswordChangeResponse owner;
	final ErrorResponse response;

	PasswordChangeErrorRunnable(PasswordChangeResponse owner, ErrorResponse response)
	{
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run()
	{
		owner.owner.app.showPopup(owner.owner.activity, response.getMessage());
		
		owner.owner.activity.setProgressVisible(false);
		owner.owner.passwordEdit.setText(owner.previousPassword);
		owner.owner.rePasswordEdit.setText(null);
		    					
		// Called only after both fields have been reset.
		ClientUtils.onErrorAction(response, owner.owner.activity);	
	}
}
