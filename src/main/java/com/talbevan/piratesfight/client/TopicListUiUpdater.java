/*
 * Applies a loaded list of forum parts on the UI thread. Titles are rewritten, the response is
 * stored in ForumUtils and the parts are appended to the part loader. Pagination and progress are
 * then reset.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.forum.ForumPartData;
import com.talbevan.piratesfight.client.bean.forum.ForumTopicResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumUtils;
import com.talbevan.piratesfight.client.hints.DateUtil;

import java.util.List;

class TopicListUiUpdater implements Runnable {
    final TopicListCallback callback;
    final ForumTopicResponse response;

    TopicListUiUpdater(TopicListCallback callback, ForumTopicResponse response){
        this.callback=callback;
        this.response=response;
    }

    @Override
    public void run() {
        final List<ForumPartData> list = response.getForumPartDataList();
        for (ForumPartData data : list) {
            // Each title goes through escapeHtml and then unescapeHtml, and the result replaces it
            // in place.
            data.setTitle(DateUtil.escapeHtml(data.getTitle()));
            data.setTitle(DateUtil.unescapeHtml(data.getTitle()));
        }
        ForumUtils.setForumTopicResponse(response);
        callback.activity.partLoader.appendItems(response.getCount(), list);
        // On refresh, the list scrolls to the start of the loader's current page. Page size 3
        // gives (3 - 1) * 10 = 20.
        if(callback.refresh)
            callback.activity.partLoader.getListView().setSelection((callback.activity.partLoader.getPageSize()-1)*10);
        callback.activity.paginationText.setEnabled(true);
        callback.activity.setProgressVisible(false);
    }
}
