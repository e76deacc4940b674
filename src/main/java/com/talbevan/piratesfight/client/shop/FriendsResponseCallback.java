/*
 * Handles the reply to a friends request for one user. A reply of any content leads to
 * SocialTab.onActionOk with that user id. Errors go to FriendsErrorRunnable on the UI thread.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;

class FriendsResponseCallback implements ServerResponseListener {
	final SocialTab activity;
	final long userId;

	FriendsResponseCallback(final SocialTab aThis, final long userId) {
		super();
		this.activity = aThis;
		this.userId = userId;
	}

	@Override
	public void onResponse(final Object object) {
		handleFriendsResponse((FriendsContainerResponse) object);
	}
	
	/**
	 * The response body is never read. onActionOk is called on the thread that delivered the
	 * reply; it is not posted to the UI thread the way the error path is.
	 */
	public void handleFriendsResponse(final FriendsContainerResponse friendsContainerResponse) {
		activity.onActionOk(userId);
	}
	
	@Override
	public void onError(final ErrorResponse errorResponse) {
		activity.activity.runOnUiThread(new FriendsErrorRunnable(this, errorResponse));
	}
}
