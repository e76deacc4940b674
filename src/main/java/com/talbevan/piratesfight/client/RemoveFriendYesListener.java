/*
 * Confirms removing a friend. On click it closes the dialog and sends the current user's id with
 * the chosen friend's id and login to the activity's removeFriend.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.Friend;

class RemoveFriendYesListener implements View.OnClickListener {
    private final ForumActivity activity;
    private final Dialog dialog;
    private final Friend.FriendUnit unit;

    RemoveFriendYesListener(ForumActivity activity, Dialog dialog, Friend.FriendUnit unit) {
        this.activity = activity;
        this.dialog = dialog;
        this.unit = unit;
    }

    @Override
    public void onClick(View v) {
        // Closes the current dialog, then asks the server to remove this friend.
        dialog.dismiss();
        activity.removeFriend(activity.userId, unit.getFriendId(), unit.getFriendsLogin());
    }
}
