/*
 * Handles a tap on a post's login by reporting the post to onItemClick, with the holder's login
 * view as the view argument. That view is read from the holder at click time.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.forum.ForumPostData;

class ForumPostClickListener implements View.OnClickListener {

    private final ForumPostViewHolder holder;
    private final ForumPostData data;
    private final ForumPostAdapter adapter;

    ForumPostClickListener(ForumPostAdapter adapter, ForumPostData data, ForumPostViewHolder holder) {
        this.adapter = adapter;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.callbacks.onItemClick(data, holder.loginView);
    }

}
