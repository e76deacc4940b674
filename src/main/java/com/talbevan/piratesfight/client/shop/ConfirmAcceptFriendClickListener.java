/*
 * Confirm handler for a friend-request dialog: it closes the dialog and, only while the tab lists
 * incoming requests, removes this request and rebuilds the list.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.Friend.FriendUnit;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;

class ConfirmAcceptFriendClickListener implements View.OnClickListener {

    final SocialTab screen;
    final Dialog dialog;
    final FriendUnit unit;
    
    ConfirmAcceptFriendClickListener( SocialTab socialTab, Dialog targetDialog, FriendUnit friendUnit ){
        screen = socialTab;
        dialog = targetDialog;
        unit = friendUnit;
    }
    
    public void onClick(View view) {
        dialog.dismiss();
        switch (screen.friendsRequestType){
            case GET_FRIENDS_REQUESTS:
                // Clearing the list view and nulling the shared friends container before attach
                // with 0 makes the list reload instead of keeping old rows; any other list type
                // does nothing beyond the dismiss.
                screen.friendsListView.clear();
                FriendsUtils.setFriendsContainer(null);
                screen.removeRequest(screen.userId, unit.getFriendId());
                screen.friendsListView.attach(screen.activity, screen.friendsLayout, 0);
                break;
        }
    }
    
};
