/*
 * Forwards a forum part and its stored view to the topic adapter's onItemClick.
 * ForumPartOpenListener makes the same call, so the callback cannot tell the two apart.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.forum.ForumPartData;

class ForumPartActionListener implements View.OnClickListener {

    private final ForumPartData data;
    private final View view;
    private final ForumTopicAdapter adapter;

    ForumPartActionListener(ForumTopicAdapter adapter, ForumPartData data, View view) {
        this.adapter = adapter;
        this.data = data;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        adapter.callbacks.onItemClick(data, view);
    }

}
