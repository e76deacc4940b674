/*
 * Opens the add-friend dialog for the profile on screen. It builds a FriendUnit from the
 * response's login and id, then sets the panel's friendsRequestType to SEARCH_FRIENDS before
 * calling showAddFriendDialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.Friend;
import com.talbevan.piratesfight.client.bean.friends.FriendsRequestType;

class AddFriendListener implements View.OnClickListener {
	final ProfileResponseRunnable parent;

	AddFriendListener(ProfileResponseRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		Friend.FriendUnit friend = new Friend.FriendUnit();
		friend.setFriendsLogin(parent.response.getLogin());
		friend.setFriendId(parent.response.getId());
		parent.owner.owner.friendsRequestType = FriendsRequestType.SEARCH_FRIENDS;
		parent.owner.owner.showAddFriendDialog(friend);
	}
}
