/*
 * Applies a loaded page of posts on the UI thread. Each post text is rewritten, the response is
 * stored in ForumUtils and the posts go to the post loader. Pagination is re-enabled before
 * progress is hidden.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.forum.ForumPostData;
import com.talbevan.piratesfight.client.bean.forum.ForumPostListResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumUtils;
import com.talbevan.piratesfight.client.hints.DateUtil;

import java.util.List;

class PostListUiUpdater implements Runnable {
    final PostListCallback callback;
    final ForumPostListResponse response;

    PostListUiUpdater(PostListCallback callback, ForumPostListResponse response){
        this.callback=callback;
        this.response=response;
    }

    @Override
    public void run() {
        final List<ForumPostData> list = response.getForumPostDataList();
        for (ForumPostData data : list) {
            // Each text goes through escapeHtml and then unescapeHtml, and the result replaces it
            // in place.
            data.setText(DateUtil.escapeHtml(data.getText()));
            data.setText(DateUtil.unescapeHtml(data.getText()));
        }
        ForumUtils.setForumPostListResponse(response);
        callback.activity.postLoader.appendItems(response.getCount(), list);
        // The list scrolls to the requested position only for requests made with refresh set.
        if(callback.refresh)
            callback.activity.postLoader.getListView().setSelection(callback.page);
        callback.activity.paginationText.setEnabled(true);
        callback.activity.setProgressVisible(false);
    }
}
