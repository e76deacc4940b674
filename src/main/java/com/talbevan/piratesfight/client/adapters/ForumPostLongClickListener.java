/*
 * Reports a long press with the post and its row to onItemLongClick, then returns false so Android
 * does not treat the long click as consumed.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.forum.ForumPostData;

class ForumPostLongClickListener implements View.OnLongClickListener {

    private final ForumPostData data;
    private final View view;
    private final ForumPostAdapter adapter;

    ForumPostLongClickListener(ForumPostAdapter adapter, ForumPostData data, View view) {
        this.adapter = adapter;
        this.data = data;
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.callbacks.onItemLongClick(data, view);

        return false;
    }
}
