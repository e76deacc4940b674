/*
 * Receives the result of a friends-list request, possibly off the UI thread. It hands success or
 * failure to a Runnable posted through runOnUiThread on the SocialTab's activity, where
 * FriendsUpdateTask or FriendsPageErrorTask does the view work.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;

class FriendsResponseHandler implements ServerResponseListener {
    final SocialTab social;

    /**
     * Paging offset of the request this handler answers; FriendsUpdateTask shows the empty-list
     * text only when it is 0.
     */
    final int offset;

    FriendsResponseHandler(SocialTab social, int offset) {
        this.social = social;
        this.offset = offset;
    }

    @Override
    public void onResponse(Object obj) {
        handleFriendsResponse((FriendsContainerResponse) obj);
    }

    public void handleFriendsResponse(FriendsContainerResponse response) {
        social.activity.runOnUiThread(new FriendsUpdateTask(this, response));
    }

    @Override
    public void onError(ErrorResponse response) {
        // The error is printed before posting, so it is logged even if the UI task never runs.
        System.out.println("##### getMyFriends - MyFriendsActivity.onError " + response.getMessage());
        social.activity.runOnUiThread(new FriendsPageErrorTask(this, response));
    }
}
