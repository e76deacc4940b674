/*
 * Runs on the UI thread to merge a page of friends into the shared FriendsUtils container and show
 * that page in the friends list. The first response seeds the container, and later ones append
 * their friends to it, so the cached list grows page by page. It then clears the tag of the button
 * that matches the request type. For an empty first page, it shows an empty message chosen by the
 * tab's current request type.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.FriendsContainer;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;
import com.talbevan.warships.R;

class FriendsUpdateTask implements Runnable {
    final FriendsResponseHandler handler;

    final FriendsContainerResponse response;

    FriendsUpdateTask(FriendsResponseHandler handler, FriendsContainerResponse response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void run() {
        FriendsContainer friendsContainer = response.getFriendsContainer();
        // Appending keeps earlier pages in the static container; it is set only when absent, so
        // the first response's container object becomes the shared one.
        if (FriendsUtils.getFriendsContainer() != null) {
            if (friendsContainer != null) {
                FriendsUtils.getFriendsContainer().getListFriends().addAll(friendsContainer.getListFriends());
            }
        } else {
            FriendsUtils.setFriendsContainer(friendsContainer);
        }
        if (friendsContainer != null) {
            // setItems receives the server's total count plus only this page's friends converted
            // by toFriendUnits, not the merged cache.
            handler.social.friendsListView.appendItems(response.getFriendsContainer().getAllFriendsCount(), handler.social
                    .toFriendUnits(response.getFriendsContainer().getFriendsRequestType(),
                            friendsContainer.getListFriends()));
            // Only the three listed request types clear a button tag; GET_FRIENDS_ONLINE,
            // CHAT_ONLINE and any other type fall to default and leave all tags as they are.
            switch (response.getFriendsContainer().getFriendsRequestType()) {
                case SEARCH_FRIENDS:
                    handler.social.findFriendsButton.setTag(null);
                    break;
                case GET_FRIENDS_MY:
                    handler.social.myFriendsButton.setTag(null);
                    break;
                case GET_FRIENDS_REQUESTS:
                    handler.social.requestFriendButton.setTag(null);
                    break;
                default:
                    break;
            }
            // Only an empty page at offset 0 shows the empty text; an empty page at a later offset
            // leaves it hidden. The message is picked by social.friendsRequestType, the tab's
            // current type, which can differ from the response's type used above.
            if (friendsContainer.getListFriends().isEmpty() && handler.offset == 0) {
                switch (handler.social.friendsRequestType) {
                    case SEARCH_FRIENDS:
                        handler.social.friendsEmptyText.setText(handler.social.resources.getString(R.string.users_search_empty));
                        break;
                    case GET_FRIENDS_MY:
                        handler.social.friendsEmptyText.setText(handler.social.resources.getString(R.string.friends_my_empty));
                        break;
                    case GET_FRIENDS_REQUESTS:
                        handler.social.friendsEmptyText.setText(handler.social.resources.getString(R.string.friends_request_empty));
                        break;
                    case GET_FRIENDS_ONLINE:
                        handler.social.friendsEmptyText.setText(handler.social.resources.getString(R.string.friends_online_empty));
                        break;
                    case CHAT_ONLINE:
                        handler.social.friendsEmptyText.setText(handler.social.resources.getString(R.string.no_users_in_chat));
                        break;
                }
                handler.social.friendsEmptyText.setVisibility(View.VISIBLE);
            }
        }
    }
}
