/*
 * Passes a click on a forum theme row to the adapter's list callbacks as an item click. It sends
 * the theme and the row view captured at bind time, not the view given to onClick.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.forum.ForumThemeData;

class ForumThemeClickListener implements View.OnClickListener {

    final ForumThemeAdapter adapter;
    final ForumThemeData theme;
    final View view;

    ForumThemeClickListener(ForumThemeAdapter adapter, ForumThemeData theme, View view) {
        this.adapter = adapter;
        this.theme = theme;
        this.view = view;
    }

    @Override
    public void onClick(View arg0) {
        adapter.callbacks.onItemClick(theme, view);
    }
}
