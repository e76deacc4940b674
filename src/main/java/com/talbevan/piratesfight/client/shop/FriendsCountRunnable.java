/*
 * Refreshes the friends counter on the UI thread. Once the ClientData request count is zero, it
 * also clears the friends icon animation.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.client.ClientData;

class FriendsCountRunnable implements Runnable {
	final FriendsRemovedCallback parent;
	final ClientData data;

	FriendsCountRunnable(final FriendsRemovedCallback aThis, final ClientData data) {
		super();
		this.parent = aThis;
		this.data = data;
	}

	@Override
	public void run() {
		parent.activity.activity.updateAnimations();
		// The count is read after the decrement in FriendsRemovedCallback. For example, one
		// pending request drops to zero, and the animation is cleared.
		if (data.getRequestCountFriends() == 0) {
			parent.activity.friendsIcon.setAnimation(null);
		}
	}
}
