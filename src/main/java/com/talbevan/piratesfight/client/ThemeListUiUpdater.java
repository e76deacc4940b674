/*
 * Applies a loaded page of themes on the UI thread. Titles are rewritten, the response is stored
 * in ForumUtils and the themes are appended to the theme loader. The refresh tag, pagination and
 * progress indicator are then reset.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.forum.ForumThemeData;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeListResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumUtils;
import com.talbevan.piratesfight.client.hints.DateUtil;

import java.util.List;

class ThemeListUiUpdater implements Runnable {
    final ThemeListCallback callback;
    final ForumThemeListResponse response;

    ThemeListUiUpdater(ThemeListCallback callback, ForumThemeListResponse response){
        this.callback=callback;
        this.response=response;
    }

    @Override
    public void run() {
        final List<ForumThemeData> list = response.getForumThemeDataList();
        for (ForumThemeData data : list) {
            // Each title goes through escapeHtml and then unescapeHtml, and the result replaces it
            // in place.
            data.setTitle(DateUtil.escapeHtml(data.getTitle()));
            data.setTitle(DateUtil.unescapeHtml(data.getTitle()));
        }
        ForumUtils.setForumThemeListResponse(response);
        callback.activity.themeLoader.appendItems(response.getCount(), list);
        if(callback.refresh)
            callback.activity.themeLoader.getListView().setSelection(callback.page);
        // The refresh button's tag is cleared both here and in ThemeListErrorUiUpdater, so it is
        // reset whichever way the request ends.
        callback.activity.refreshButton.setTag(null);
        callback.activity.paginationText.setEnabled(true);
        callback.activity.setProgressVisible(false);
    }
}
