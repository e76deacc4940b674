/*
 * Switches the social tab to the list of incoming friend requests.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.FriendsRequestType;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;

class FriendRequestsTabListener implements View.OnClickListener {
	final SocialTab panel;

	FriendRequestsTabListener(SocialTab panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View view) {
		// The click is ignored when this tab is already selected or when another tab button
		// carries a tag. This tab then tags itself "loading", which in turn blocks the other tab
		// listeners.
		if (!panel.requestFriendButton.isSelected() && panel.myFriendsButton.getTag() == null &&
		panel.ignoreListButton.getTag() == null && panel.findFriendsButton.getTag() == null) {
			panel.requestFriendButton.setTag("loading");
			panel.friendSearchEditText.setText(null);

			panel.requestFriendButton.setSelected(true);
			panel.myFriendsButton.setSelected(false);
			panel.ignoreListButton.setSelected(false);

			// The type is set to GET_FRIENDS_REQUESTS and the container is cleared before
			// showFriendsList, so the previous tab's list is not reused.
			panel.friendsRequestType = FriendsRequestType.GET_FRIENDS_REQUESTS;
			FriendsUtils.setFriendsContainer(null);
			panel.showFriendsList();
		}
	}
}
