/*
 * Shows the request-added popup on the UI thread after a successful add-friend request.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class AddFriendSuccessRunnable implements Runnable {
    final AddFriendCallback callback;

    AddFriendSuccessRunnable(AddFriendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        PiratesFightApp.getInstance().showPopup(callback.activity, callback.activity.getResources().getString(R.string.friendRequestAdded));
        // Requests the profile of the user the friend request was for, using the id kept in the
        // callback.
        callback.activity.requestClientProfile(callback.userId);
    }
}
