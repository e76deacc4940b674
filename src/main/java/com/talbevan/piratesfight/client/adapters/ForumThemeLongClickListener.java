/*
 * Passes a long click on a forum theme row to the list callbacks, with the theme and the row view.
 * It returns false, so Android treats the long click as not consumed.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.forum.ForumThemeData;

class ForumThemeLongClickListener implements View.OnLongClickListener {

    final ForumThemeAdapter adapter;
    final ForumThemeData theme;
    final View view;

    ForumThemeLongClickListener(ForumThemeAdapter adapter, ForumThemeData theme, View view) {
        this.adapter = adapter;
        this.theme = theme;
        this.view = view;
    }

    @Override
    public boolean onLongClick(View arg0) {
        adapter.callbacks.onItemLongClick(theme, view);
        return false;
    }
}
