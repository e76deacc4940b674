/*
 * Switches the social tab to the player's own friend list.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.FriendsRequestType;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;

class FriendsTabListener implements View.OnClickListener {
	final SocialTab panel;

	FriendsTabListener(SocialTab panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View view) {
		// The click is ignored when this tab is already selected or when any other tab button
		// carries a tag. The "loading" tag set below is the marker these checks look for, so a
		// switch cannot start while another list's tag is still set.
		if (!panel.myFriendsButton.isSelected() && panel.requestFriendButton.getTag() == null &&
		panel.ignoreListButton.getTag() == null && panel.findFriendsButton.getTag() == null) {
			panel.myFriendsButton.setTag("loading");
			panel.friendSearchEditText.setText(null);

			panel.myFriendsButton.setSelected(true);
			panel.requestFriendButton.setSelected(false);
			panel.ignoreListButton.setSelected(false);

			panel.friendsRequestType = FriendsRequestType.GET_FRIENDS_MY;
			// The request type is set first and the container is cleared next, so no list from the
			// previous tab is left in FriendsUtils when showFriendsList runs.
			FriendsUtils.setFriendsContainer(null);
			panel.showFriendsList();
		}
	}
}
