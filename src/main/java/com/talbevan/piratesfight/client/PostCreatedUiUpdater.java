/*
 * Adds a newly created post to the post list on the UI thread, moving to the last page first when
 * the loader is on another page. The post count is read from the post list response that
 * PostListUiUpdater stored in ForumUtils.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.forum.ForumPostCreateResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumPostData;
import com.talbevan.piratesfight.client.bean.forum.ForumUtils;
import com.talbevan.warships.R;

import java.util.ArrayList;
import java.util.List;

class PostCreatedUiUpdater implements Runnable {
    final PostCreateCallback callback;
    final ForumPostCreateResponse response;

    PostCreatedUiUpdater(PostCreateCallback callback, ForumPostCreateResponse response){
        this.callback=callback;
        this.response=response;
    }

    @Override
    public void run() {
        // Last page number, 10 posts per page
        int tmp = (int) Math.ceil(ForumUtils.getForumPostListResponse().getCount() / 10.0);
        // Example: a stored count of 21 gives tmp = 3. If the loader is on page 1, the label shows
        // page 3, which starts at item (3 - 1) * 10 = 20.
        if (callback.activity.postLoader.getPageSize() != tmp) {
            callback.activity.paginationText.setText(callback.activity.getResources().getString(R.string.page, String.valueOf(tmp)));
            // When the loader does not yet hold items up to that page, the page is fetched from
            // the server instead of appending the post locally.
            if (callback.activity.postLoader.getCount() <= (tmp - 1) * 10) {
                callback.activity.setProgressVisible(true);
                callback.activity.loadPosts(callback.activity.postLoader.getPageSize() * 10, (tmp - 1) * 10, true);
            } else {
                final List<ForumPostData> list = new ArrayList<>();
                list.add(response.getPost());
                // The post goes both into the stored response's list and into the loader. The list
                // then scrolls to the position equal to the stored count.
                ForumUtils.getForumPostListResponse().getForumPostDataList().addAll(list);
                callback.activity.postLoader.appendItems(ForumUtils.getForumPostListResponse().getCount(), list);
                callback.activity.postLoader.getListView().setSelection(ForumUtils.getForumPostListResponse().getCount());
            }
            callback.activity.postLoader.setPageSize(tmp);
        } else {
            final List<ForumPostData> list = new ArrayList<>();
            list.add(response.getPost());
            ForumUtils.getForumPostListResponse().getForumPostDataList().addAll(list);
            callback.activity.postLoader.appendItems(ForumUtils.getForumPostListResponse().getCount(), list);
            callback.activity.postLoader.getListView().setSelection(ForumUtils.getForumPostListResponse().getCount());
        }
    }
}
