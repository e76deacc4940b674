/*
 * Takes the reply to an invite request and moves handling to the UI thread. Replies go to
 * InviteResponseRunnable and errors to InviteErrorRunnable. The fleet id and invite text are kept
 * so that a FLEET_NOT_EXIST reply can be passed on with them.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteResponse;

class InviteResponseCallback implements ServerResponseListener {
	final SocialTab activity;
	final long fleetId;
	final String inviteMessage;

	InviteResponseCallback(final SocialTab aThis, final long fleetId, final String inviteMessage) {
		super();
		this.activity = aThis;
		this.fleetId = fleetId;
		this.inviteMessage = inviteMessage;
	}

	@Override
	public void onResponse(final Object sendInviteResponse) {
		// The cast assumes the request expected SendInviteResponse; any other bean throws
		// ClassCastException.
		handleSendInvite((SendInviteResponse) sendInviteResponse);
	}
	
	public void handleSendInvite(final SendInviteResponse sendInviteResponse) {
		activity.activity.runOnUiThread(new InviteResponseRunnable(this, sendInviteResponse));
	}
	
	@Override
	public void onError(final ErrorResponse errorResponse) {
		activity.activity.runOnUiThread(new InviteErrorRunnable(this, errorResponse));
	}

}
