/*
 * Receives the reply to a mail-change request and moves every outcome onto the activity's UI
 * thread. A result becomes a MailChangeResultRunnable and an error becomes a
 * MailChangeErrorRunnable. It holds the client data to update on success and the mail shown before
 * the change.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ChangeDefaultDataResponse;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.ServerResponseListener;

class MailChangeResponse implements ServerResponseListener
{
	final ProfileScreen owner;
	final ClientData clientData;
	final String previousMail;

	MailChangeResponse(ProfileScreen owner, ClientData clientData, String mail)
	{
		this.owner = owner;
		this.clientData = clientData;
		previousMail = mail;
	}

	@Override
	public void onResponse(Object result)
	{
		// A result of any other type fails this cast with ClassCastException on the calling
		// thread.
		dispatchResponse((ChangeDefaultDataResponse)result);
	}
	
	public void dispatchResponse(final ChangeDefaultDataResponse response)
	{
		owner.activity.runOnUiThread(new MailChangeResultRunnable(this, response));
	}

	@Override
	public void onError(final ErrorResponse response)
	{
		owner.activity.runOnUiThread(new MailChangeErrorRunnable(this, response));
	}
}
