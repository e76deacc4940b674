/*
 * Confirms the add-friend dialog: closes it and sends a friend request from the local player to
 * the player the popup shows. FriendsContainerCallback gets the answer.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.app.Dialog;
import android.view.View;

class AddFriendConfirmListener implements View.OnClickListener {
    final AddFriendClickListener owner;
    final Dialog dialog;

    AddFriendConfirmListener(AddFriendClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        owner.owner.sendFriendRequest(owner.owner.userId, owner.info.getId(), owner.info.getName());
    }
}
