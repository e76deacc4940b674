/*
 * Confirms adding a friend. It closes the dialog, then calls FleetTabView.requestFriendship with
 * the current client's id and the chosen friend's id and login.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.Friend.FriendUnit;

class AddFriendYesListener implements android.view.View.OnClickListener {
    final FleetTabView outerClass;
    final Dialog dialog;
    final FriendUnit friend;

    AddFriendYesListener(FleetTabView outerClass, Dialog dialog, FriendUnit friend) {
        this.outerClass = outerClass;
        this.dialog = dialog;
        this.friend = friend;
    }

    @Override
    public void onClick(final View v) {
        // The dismiss comes first, so the dialog is already gone whatever requestFriendship then
        // does.
        dialog.dismiss();
        outerClass.requestFriendship(outerClass.app.getClientId(), friend.getFriendId(),
                friend.getFriendsLogin());
    }
}
