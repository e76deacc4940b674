/*
 * On click, builds a FriendUnit from the displayed profile's login and id, read through the
 * ProfileDisplayRunnable at click time. It then asks FleetTabView to show the add-friend dialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.Friend.FriendUnit;

class AddFriendClickListener implements View.OnClickListener {

    final ProfileDisplayRunnable callback;

    AddFriendClickListener(ProfileDisplayRunnable callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        final FriendUnit friend = new FriendUnit();
        friend.setFriendsLogin(callback.response.getLogin());
        friend.setFriendId(callback.response.getId());
        callback.callback.fragment.showAddFriendDialog(friend);
    }
}
