/*
 * Click handler that closes its dialog, sends a friend request for the stored unit's id and login
 * as the tab's user, and rebuilds the list while requests are shown.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.Friend.FriendUnit;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;

class ConfirmDeleteFriendClickListener implements View.OnClickListener {
    final SocialTab screen;
    final Dialog dialog;
    final FriendUnit unit;
    
    ConfirmDeleteFriendClickListener( SocialTab socialTab, Dialog targetDialog, FriendUnit friendUnit ){
        screen = socialTab;
        dialog = targetDialog;
        unit = friendUnit;
    }
    
    public void onClick(View view) {
        dialog.dismiss();
        // The request is sent for every list type; only the refresh below depends on
        // friendsRequestType.
        screen.sendFriendRequest(screen.userId, unit.getFriendId(), unit.getFriendsLogin());
        switch (screen.friendsRequestType){
            case GET_FRIENDS_REQUESTS:
                // Both the list view and the shared container are cleared so that attach reloads
                // the data.
                screen.friendsListView.clear();
                FriendsUtils.setFriendsContainer(null);
                screen.friendsListView.attach(screen.activity, screen.friendsLayout, 0);
                break;
        }
    }
};
