/*
 * Handles a friends reply that may mark a removal. Only when getRemoved() equals Boolean.TRUE is
 * the ClientData friends request count lowered. After that, FriendsCountRunnable refreshes the
 * counter on the UI thread. Errors go to RemoveFriendRequestErrorRunnable.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;

class FriendsRemovedCallback implements ServerResponseListener {
	final SocialTab activity;

	FriendsRemovedCallback(final SocialTab aThis) {
		super();
		this.activity = aThis;
	}

	@Override
	public void onResponse(final Object friendsContainerResponse) {
		handleFriendsContainerResponse((FriendsContainerResponse) friendsContainerResponse);
	}

	public void handleFriendsContainerResponse(final FriendsContainerResponse obj) {
		// Boolean.TRUE.equals treats a null flag as false, so a reply without the flag changes
		// nothing and posts nothing.
		if (Boolean.TRUE.equals(obj.getFriendsContainer().getRemoved())) {
			final ClientData data = activity.app.getClientData();
			// The count changes on the thread that delivered the reply; only the view update is
			// posted.
			data.decRequestCountFriends();
			activity.activity.runOnUiThread(new FriendsCountRunnable(this, data));
		}
	}

	@Override
	public void onError(final ErrorResponse errorResponse) {
		activity.activity.runOnUiThread(new RemoveFriendRequestErrorRunnable(this, errorResponse));
	}
}
