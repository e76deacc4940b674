/*
 * Handles a failed mail-change request on the UI thread. It shows the error message, clears
 * loading, empties the mail field and passes the error to ClientUtils.onErrorAction.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class MailChangeErrorRunnable implements Runnable
{
	final MailChangeResponse owner;
	final ErrorResponse response;

	MailChangeErrorRunnable(MailChangeResponse owner, ErrorResponse response)
	{
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run()
	{
		owner.owner.app.showPopup(owner.owner.activity, response.getMessage());
		
		owner.owner.activity.setProgressVisible(false);
		// The field is emptied here instead of being set back to previousMail as the result path
		// does.
		owner.owner.mailEdit.setText(null);
		ClientUtils.onErrorAction(response, owner.owner.activity);
		
	}
}
