/*
 * Receives item and paging callbacks from the FAQ list. Clicks and long clicks are cast to FAQ
 * item data and passed to the two handler methods. A load-more request asks the activity for more
 * FAQ items.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.paging.ListAdapterBase;
import com.talbevan.paging.ListCallbacks;
import com.talbevan.piratesfight.client.bean.forum.ForumFaqItemData;

class FaqActionHandler implements ListCallbacks {

    final ForumActivity activity;

    FaqActionHandler(ForumActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(Object item, View view) {
        ForumFaqItemData data = (ForumFaqItemData)item;
        onFaqClick(data, view);
    }

    @Override
    public void onItemLongClick(Object item, View view) {
        ForumFaqItemData data = (ForumFaqItemData)item;
        onFaqLongClick(data, view);
    }

    @Override
    public void onLoadMore(ListAdapterBase listAdapterBase, int i) {
        // Ten matches the items-per-page figure that the FAQ scroll listener and the page picker
        // divide by.
        activity.loadFaqItems(i, 10, false);
    }

    public void onFaqClick(ForumFaqItemData faqItemData, View view) {

    }

    public void onFaqLongClick(ForumFaqItemData faqItemData, View view) {

    }
}
