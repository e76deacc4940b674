/*
 * Receives the server's reply to a theme list request and runs the view work on the activity's UI
 * thread. A list reply goes to ThemeListUiUpdater and an error to ThemeListErrorUiUpdater.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeListResponse;

class ThemeListCallback implements ServerResponseListener {
    final ForumActivity activity;
    /**
     * refresh and page are read by ThemeListUiUpdater to decide whether, and where, the list
     * scrolls after appending.
     */
    final boolean refresh;
    final int page;

    ThemeListCallback(ForumActivity activity, boolean refresh, int page){
        this.activity=activity;
        this.refresh=refresh;
        this.page=page;
    }

    @Override
    public void onResponse(Object object) {
        ForumThemeListResponse ftlr = (ForumThemeListResponse)object;
        onThemeListLoaded(ftlr);
    }

    public void onThemeListLoaded(ForumThemeListResponse response) {
        activity.runOnUiThread(new ThemeListUiUpdater(this,response));
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        activity.runOnUiThread(new ThemeListErrorUiUpdater(this,errorResponse));
    }
}
