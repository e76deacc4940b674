/*
 * Shows the result of a post ban on the UI thread. Only state 1 is handled: it shows the banned
 * popup and refreshes postLoader so the post list is reloaded. Every other state shows nothing.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.forum.ForumPostBanResponse;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class PostBanResultRunnable implements Runnable {
    final PostBanCallback callback;
    final ForumPostBanResponse response;

    PostBanResultRunnable(PostBanCallback callback, ForumPostBanResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        switch (response.getState()) {
            case 1:
                PiratesFightApp.getInstance().showPopup(callback.activity, callback.activity.getResources().getString(R.string.postBanned));
                callback.activity.postLoader.refresh();
                break;
        }
    }
}
