/*
 * Runs on the UI thread after a forum user action succeeds: it stores the response through
 * ForumUtils, disables the pagination text and reloads the forum parts.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.forum.ForumUserActionResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumUtils;

class UserActionResponseRunnable implements Runnable {
    final ForumUserActionCallback callback;
    final ForumUserActionResponse response;

    UserActionResponseRunnable(ForumUserActionCallback callback, ForumUserActionResponse response) {
        this.callback=callback;
        this.response=response;
    }

    @Override
    public void run() {
        // The response is stored before reloadParts is called.
        ForumUtils.setForumUserActionResponse(response);
        callback.activity.paginationText.setEnabled(false);
        callback.activity.reloadParts();
    }
}
