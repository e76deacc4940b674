/*
 * Applies a loaded FAQ page on the UI thread. Answers are rewritten, the response is stored in
 * ForumUtils and the items are appended to the FAQ loader. The progress indicator is hidden last.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.forum.ForumFaqItemData;
import com.talbevan.piratesfight.client.bean.forum.ForumFaqItemListResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumUtils;
import com.talbevan.piratesfight.client.hints.DateUtil;

import java.util.List;

class FaqListUiUpdater implements Runnable {
    final FaqListCallback callback;
    final ForumFaqItemListResponse response;

    FaqListUiUpdater(FaqListCallback callback, ForumFaqItemListResponse response){
        this.callback=callback;
        this.response=response;
    }

    @Override
    public void run() {
        final List<ForumFaqItemData> list = response.getFaqItemDataList();
        for (ForumFaqItemData data : list) {
            // Each answer goes through escapeHtml and then unescapeHtml, and the result replaces
            // it in place.
            data.setAnswer(DateUtil.escapeHtml(data.getAnswer()));
            data.setAnswer(DateUtil.unescapeHtml(data.getAnswer()));
        }
        ForumUtils.setForumFaqItemListResponse(response);
        callback.activity.faqLoader.appendItems(response.getCount(), list);
        // The list scrolls to the stored page position only when the request was made with refresh
        // set.
        if(callback.refresh)
            callback.activity.faqLoader.getListView().setSelection(callback.page);
        callback.activity.setProgressVisible(false);
    }
}
