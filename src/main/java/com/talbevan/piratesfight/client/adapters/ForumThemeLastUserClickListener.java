/*
 * Passes a click on a theme row's last-user area to the list callbacks as an item click, with the
 * theme and the holder's lastUserLayout view. The callback therefore receives that layout rather
 * than the whole row.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.forum.ForumThemeData;

class ForumThemeLastUserClickListener implements View.OnClickListener {

    final ForumThemeAdapter adapter;
    final ForumThemeData theme;
    final ForumThemeViewHolder holder;

    ForumThemeLastUserClickListener(ForumThemeAdapter adapter, ForumThemeData theme, ForumThemeViewHolder holder) {
        this.adapter = adapter;
        this.theme = theme;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.callbacks.onItemClick(theme, holder.lastUserLayout);
    }

}
