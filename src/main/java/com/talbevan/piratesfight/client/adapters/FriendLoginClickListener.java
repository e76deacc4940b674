/*
 * Passes a click on a friend row's login text to the list callbacks as an item click. It sends the
 * friend and the holder's login view, which is how the callback can tell this action from the icon
 * actions.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.Friend.FriendUnit;

class FriendLoginClickListener implements View.OnClickListener {
    final FriendsAdapter adapter;
    final FriendViewHolder holder;
    final FriendUnit friend;

    FriendLoginClickListener(FriendsAdapter adapter, FriendUnit friend, FriendViewHolder holder) {
        this.adapter = adapter;
        this.friend = friend;
        this.holder = holder;
    }

    @Override
    public void onClick(View arg0) {
        adapter.callbacks.onItemClick(friend, holder.login);
    }
}
