/*
 * List callbacks for rows of the ignore list; paging calls are ignored. Tapping the login opens
 * that player's profile and hides the list panels, the message icon opens the send dialog, and the
 * delete icon lifts the ignore and redraws the list.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.paging.ListAdapterBase;
import com.talbevan.paging.ListCallbacks;
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.warships.R;

class IgnoreItemListener implements ListCallbacks<IgnoreItem> {
    
    final SocialTab screen;
    
    IgnoreItemListener( SocialTab socialTab ){
        screen = socialTab;
    }
    
    @Override
    public void onLoadMore(ListAdapterBase adapter, int page) {
    }

    @Override
    public void onItemClick(IgnoreItem item, View view) {
        switch (view.getId()){
            case R.id.friends_ignore_login:{
                screen.profileFromFriends = true;
                screen.activity.setProgressVisible(true);
                screen.requestProfile(item.getIgnoreClientID());
                screen.friendsHeader.setVisibility(View.GONE);
                screen.headerContainer.setVisibility(View.VISIBLE);
                screen.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
                screen.socialFriendsWrapper.setVisibility(View.GONE);
                screen.friendsLayout.setVisibility(View.GONE);
                break;
            }
            case R.id.img_send_message:
                screen.showSendMessageDialog(item.getIgnoreClientID(), item.getLogin());
                break;
            case R.id.img_delete_from_ignore:{
                // A new IgnoreItem with the same client id and all three message flags false is
                // sent, so the request asks that no kind of message from that player be ignored.
                IgnoreItem ignoreItem = new IgnoreItem();
                ignoreItem.setIgnoreClientID(item.getIgnoreClientID());
		ignoreItem.setPrivateMessage(false);
		ignoreItem.setForumMessage(false);
		ignoreItem.setBattleMessage(false);
                screen.sendIgnoreRequest(ignoreItem);
                // The local entry is removed using the newly built object, so removal depends on
                // how IgnoreItem defines equals; the list is redrawn without waiting for the
                // server reply.
                screen.app.getClientData().getIgnoreItems().remove(ignoreItem);
                screen.showIgnoreList();
                break;
            }
        }
    }

    @Override
    public void onItemLongClick(IgnoreItem item, View view) {
        
    }
    
};
