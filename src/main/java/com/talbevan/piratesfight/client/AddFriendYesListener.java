/*
 * Confirms an add-friend dialog. On click it closes the dialog, then passes the current user's id
 * and the chosen friend's id and login to the activity's addFriend.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.Friend;
import com.talbevan.piratesfight.client.logger.Logger;

class AddFriendYesListener implements View.OnClickListener {
    private final ForumActivity activity;
    private final Dialog dialog;
    private final Friend.FriendUnit unit;

    AddFriendYesListener(ForumActivity activity, Dialog dialog, Friend.FriendUnit unit) {
        this.activity = activity;
        this.dialog = dialog;
        this.unit = unit;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the friend request is sent, so it stays closed even if that call
        // throws.
        dialog.dismiss();
        try {
            activity.addFriend(activity.userId, unit.getFriendId(), unit.getFriendsLogin());
        } catch (IndexOutOfBoundsException ex) {
            Logger.error("Social outOfBound 1 userId=" + activity.userId, ex);
        }
    }
}
