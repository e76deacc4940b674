/*
 * UI-thread task that, when the server reports a friend as added, lowers the pending
 * friend-request count and updates the friends icon animation.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;

class FriendsContainerUpdateTask implements Runnable {
    final FriendsContainerCallback owner;
    final FriendsContainerResponse response;
    
    FriendsContainerUpdateTask( FriendsContainerCallback callback, FriendsContainerResponse containerResponse ){
        owner = callback;
        response = containerResponse;    
    }
    
    public void run() {
        // Boolean.TRUE.equals treats a null flag as false instead of failing on unboxing.
        if (Boolean.TRUE.equals(response.getFriendsContainer().getAdded())){
            final ClientData cd = owner.screen.app.getClientData();
            cd.decRequestCountFriends();
            owner.screen.activity.updateAnimations();
            // From 2 the count drops to 1 and the animation restarts; from 1 it drops to 0 and the
            // animation is cleared.
            if (cd.getRequestCountFriends() > 0){
                owner.screen.friendsIcon.startAnimation(owner.screen.friendsIconAnimation);
            }
            if (cd.getRequestCountFriends() == 0){
                owner.screen.friendsIcon.setAnimation(null);
            }
        }
    }
};
