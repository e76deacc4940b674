/*
 * Confirm handler for a friend action dialog: after closing the dialog it sends one server change
 * chosen by the tab's list type, then clears and reattaches the friends list.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.Friend.FriendUnit;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;

class FriendActionClickListener implements View.OnClickListener {
    
    final SocialTab screen;
    final Dialog dialog;
    final FriendUnit unit;
    
    FriendActionClickListener( SocialTab socialTab, Dialog targetDialog, FriendUnit friendUnit ){
        screen = socialTab;
        dialog = targetDialog;
        unit = friendUnit;
    }
    
    public void onClick(View view) {
        dialog.dismiss();
        // Search results and own friends map to removeFriend, incoming requests to removeRequest;
        // any other type sends nothing.
        switch (screen.friendsRequestType){
            case SEARCH_FRIENDS:
            case GET_FRIENDS_MY:
                screen.removeFriend(screen.userId, unit.getFriendId());
                break;
            case GET_FRIENDS_REQUESTS:
                screen.removeRequest(screen.userId, unit.getFriendId());
                break;
        }
        // The clear and the null container run for every type, but attach only for the three
        // listed ones, so any other type leaves the list empty.
        screen.friendsListView.clear();
        FriendsUtils.setFriendsContainer(null);
        switch (screen.friendsRequestType){
            case SEARCH_FRIENDS:
                screen.friendsListView.attach(screen.activity, screen.friendsLayout, 0); 
                break;
            case GET_FRIENDS_REQUESTS:
            case GET_FRIENDS_MY:
                screen.friendsListView.attach(screen.activity, screen.friendsLayout, 0); 
                break;
        }
    }
    
};
