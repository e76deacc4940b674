/*
 * Reports a failed progress request. It shows the server's error message, passes the response to
 * ClientUtils.onErrorAction, and then clears the activity's loading state.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ProgressErrorTask implements Runnable
{
	final ProgressCallback owner;
	final ErrorResponse response;

	ProgressErrorTask(ProgressCallback owner, ErrorResponse response)
	{
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run()
	{
		owner.shop.app.showPopup(owner.shop.activity, response.getMessage());
		ClientUtils.onErrorAction(response, owner.shop.activity);
		owner.shop.activity.setProgressVisible(false);
	}
}
