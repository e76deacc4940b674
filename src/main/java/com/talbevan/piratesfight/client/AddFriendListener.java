/*
 * Sends the shown player to showAddFriendDialog as a new FriendUnit that carries only their login and
 * id. The profile is read at click time from the runnable that set this listener.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.Friend.FriendUnit;

class AddFriendListener implements View.OnClickListener {
	final ProfileUpdateRunnable profileRunnable;
	
	AddFriendListener(ProfileUpdateRunnable profileRunnable) {
		this.profileRunnable = profileRunnable;
	}

	@Override
	public void onClick(View arg0) {
        FriendUnit requestIn = new FriendUnit();
        requestIn.setFriendsLogin(profileRunnable.profile.getLogin());
        requestIn.setFriendId(profileRunnable.profile.getId());
        profileRunnable.callback.activity.showAddFriendDialog(requestIn);
	}
}
