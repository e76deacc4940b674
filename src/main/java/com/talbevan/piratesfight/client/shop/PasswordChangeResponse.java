/*
 * Receives the reply to a password-change request and forwards it through runOnUiThread. A result
 * goes to PasswordChangeResultRunnable and an error to PasswordChangeErrorRunnable. The value
 * given to the constructor is kept as previousPassword and written back to the password field on
 * failure.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ChangeDefaultDataResponse;
import com.talbevan.piratesfight.client.ServerResponseListener;

class PasswordChangeResponse implements ServerResponseListener
{
	final ProfileScreen owner;
	final String previousPassword;

	PasswordChangeResponse(ProfileScreen owner, String createMd5)
	{
		this.owner = owner;
		previousPassword = createMd5;
	}

	@Override
	public void onResponse(Object result)
	{
		dispatchResponse((ChangeDefaultDataResponse)result);
	}
	
	public void dispatchResponse(final ChangeDefaultDataResponse response)
	{
		owner.activity.runOnUiThread(new PasswordChangeResultRunnable(this, response));
	}
	
	@Override
	public void onError(final ErrorResponse response)
	{
		owner.activity.runOnUiThread(new PasswordChangeErrorRunnable(this, response));
	}
}
