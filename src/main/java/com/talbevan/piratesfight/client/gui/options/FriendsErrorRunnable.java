/*
 * Runs on the UI thread to report a failed friend request. It shows the server's message as an
 * HTML toast and then passes the error to the shared client error handling, reaching the activity
 * through the callback's popup.
 */
package com.talbevan.piratesfight.client.gui.options;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.hints.HtmlToast;

class FriendsErrorRunnable implements Runnable {
    final FriendsContainerCallback owner;
    final ErrorResponse response;

    FriendsErrorRunnable(FriendsContainerCallback owner, ErrorResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        new HtmlToast(owner.owner.activity).showHtmlMessage(response.getMessage());
        ClientUtils.onErrorAction(response, owner.owner.activity);
    }
}
