/*
 * Passes a click on a friend row's add or delete icon to the list callbacks as an item click. It
 * sends the friend and the holder's friendIcon view, which is how the callback can tell this
 * action from the others in the row.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.Friend.FriendUnit;

class FriendAvatarClickListener implements View.OnClickListener {
    final FriendsAdapter adapter;
    final FriendViewHolder holder;
    final FriendUnit friend;

    FriendAvatarClickListener(FriendsAdapter adapter, FriendUnit friend, FriendViewHolder holder) {
        this.adapter = adapter;
        this.friend = friend;
        this.holder = holder;
    }

    @Override
    public void onClick(View arg0) {
        adapter.callbacks.onItemClick(friend, holder.friendIcon);
    }
}
