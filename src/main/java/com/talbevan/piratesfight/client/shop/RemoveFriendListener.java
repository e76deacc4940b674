/*
 * Opens the remove-friend dialog for the profile on screen. It builds a FriendUnit from the
 * response's login and id, then sets the panel's friendsRequestType to GET_FRIENDS_MY before
 * calling showRemoveFriendDialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.Friend;
import com.talbevan.piratesfight.client.bean.friends.FriendsRequestType;

class RemoveFriendListener implements View.OnClickListener {
	final ProfileResponseRunnable parent;

	RemoveFriendListener(ProfileResponseRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		Friend.FriendUnit friend = new Friend.FriendUnit();
		friend.setFriendsLogin(parent.response.getLogin());
		friend.setFriendId(parent.response.getId());
		parent.owner.owner.friendsRequestType = FriendsRequestType.GET_FRIENDS_MY;
		parent.owner.owner.showRemoveFriendDialog(friend);
	}
}
