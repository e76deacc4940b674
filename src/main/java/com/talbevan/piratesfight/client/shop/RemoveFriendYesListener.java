/*
 * Confirms removing a friend. It dismisses the dialog first, then calls FleetTabView.removeFriend
 * with the current client's id and the selected friend's id. Only the id is passed, not the login
 * as in the add path.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.Friend.FriendUnit;

class RemoveFriendYesListener implements android.view.View.OnClickListener {
    final FleetTabView outerClass;
    final Dialog dialog;
    final FriendUnit friend;

    RemoveFriendYesListener(FleetTabView outerClass, Dialog dialog, FriendUnit friend) {
        this.outerClass = outerClass;
        this.dialog = dialog;
        this.friend = friend;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
        outerClass.removeFriend(outerClass.app.getClientId(),
                friend.getFriendId());
    }
}
