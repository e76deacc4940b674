/*
 * Receives the reply to a login-change request and forwards it through runOnUiThread. A result
 * goes to LoginChangeResultRunnable and an error goes to LoginChangeErrorRunnable. It holds the
 * client data to update and the login shown before the change.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ChangeDefaultDataResponse;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.ServerResponseListener;

class LoginChangeResponse implements ServerResponseListener
{
	final ProfileScreen owner;
	final ClientData clientData;
	final String previousLogin;

	LoginChangeResponse(ProfileScreen owner, ClientData clientData, String login)
	{
		this.owner = owner;
		this.clientData = clientData;
		previousLogin = login;
	}

	@Override
	public void onResponse(Object result)
	{
		// A result of any other type fails this cast with ClassCastException.
		dispatchResponse((ChangeDefaultDataResponse)result);
	}
	
	public void dispatchResponse(final ChangeDefaultDataResponse response)
	{
		owner.activity.runOnUiThread(new LoginChangeResultRunnable(this, response));
	}
	
	
	@Override
	public void onError(final ErrorResponse response)
	{
		owner.activity.runOnUiThread(new LoginChangeErrorRunnable(this, response));
		
	}
}
