/*
 * List callbacks for rows of the friends list: a paging call loads the requested page through the
 * tab, and a click is routed by which child view was hit. Tapping the login opens that player's
 * profile and swaps the visible panels; the message icon opens the send dialog; the friend icon
 * opens the remove or add dialog depending on the row's friend flag.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.paging.ListAdapterBase;
import com.talbevan.paging.ListCallbacks;
import com.talbevan.piratesfight.client.bean.friends.Friend.FriendUnit;
import com.talbevan.warships.R;

class FriendItemListener implements ListCallbacks<FriendUnit> {
    
    final SocialTab screen;
    
    FriendItemListener( SocialTab socialTab ){
        screen = socialTab;
    }
    
    @Override
    public void onLoadMore(ListAdapterBase adapter, int page) {
        screen.loadFriends(page);
    }

    @Override
    public void onItemClick(FriendUnit item, View view) {
        // Clicks on any other child id match no case and do nothing.
        switch (view.getId()){
            case R.id.friends_login:{
                screen.activity.setProgressVisible(true);
                screen.profileFromFriends = true;
                screen.requestProfile(item.getFriendId());
                screen.friendsHeader.setVisibility(View.GONE);
                screen.socialFriendsWrapper.setVisibility(View.GONE);
                screen.headerContainer.setVisibility(View.VISIBLE);
                screen.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
                screen.friendsLayout.setVisibility(View.GONE);
                break;
            }
            case R.id.img_send_message:
                screen.showSendMessageDialog(item.getFriendId(), item.getFriendsLogin());
                break;
            case R.id.img_friend:{
                // isFriend picks the dialog, so a row already marked as a friend never offers the
                // add dialog.
                if (item.isFriend()){
                    screen.showRemoveFriendDialog(item);
                } else {
                    screen.showAddFriendDialog(item);
                }
                break;    
            }
        }
    }

    @Override
    public void onItemLongClick(FriendUnit item, View view) {
    }
    
};
