/*
 * Forwards a click to the IgnoreAdapter's callbacks with the captured IgnoreItem and the holder's
 * sendMessage view, which lets the callback tell this action from the one passing
 * deleteFromIgnore.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.client.IgnoreItem;

class IgnoreFirstClickListener implements View.OnClickListener {
    final IgnoreAdapter outer;
    final IgnoreItem item;
    final IgnoreViewHolder holder;

    IgnoreFirstClickListener(final IgnoreAdapter outer, final IgnoreItem item, final IgnoreViewHolder holder) {
        this.outer = outer;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        outer.callbacks.onItemClick(item, holder.sendMessage);
    }
}
