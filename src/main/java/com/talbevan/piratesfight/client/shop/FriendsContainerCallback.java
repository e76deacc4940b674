/*
 * Listener for a friends-container request that moves both outcomes to the UI thread: a response
 * is wrapped in FriendsContainerUpdateTask, an error in FriendsErrorTask.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;

class FriendsContainerCallback implements ServerResponseListener {

    final SocialTab screen;
    
    FriendsContainerCallback( SocialTab socialTab ){
        screen = socialTab;
    }
    
    public void onResponse(Object result) {
        // A result of another type makes this cast throw ClassCastException.
        onFriendsContainerResponse((FriendsContainerResponse) result);
    }

    public void onFriendsContainerResponse(FriendsContainerResponse response) {
        screen.activity.runOnUiThread(new FriendsContainerUpdateTask(this, response));
    }

    @Override
    public void onError(ErrorResponse response) {
        screen.activity.runOnUiThread(new FriendsErrorTask(this, response));
    }
};
