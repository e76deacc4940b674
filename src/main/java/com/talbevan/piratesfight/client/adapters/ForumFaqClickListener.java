/*
 * Reports a FAQ row click by passing the bound FAQ item and the stored row view to the adapter's
 * onItemClick callback, ignoring the clicked view argument.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.forum.ForumFaqItemData;

class ForumFaqClickListener implements View.OnClickListener {

    private final View view;
    private final ForumFaqItemData data;
    private final ForumFaqAdapter adapter;

    ForumFaqClickListener(ForumFaqAdapter adapter, ForumFaqItemData data, View view) {
        this.adapter = adapter;
        this.data = data;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        adapter.callbacks.onItemClick(data, view);
    }

}
