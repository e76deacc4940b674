/*
 * Forwards a click to the IgnoreAdapter's callbacks with the captured IgnoreItem and the holder's
 * deleteFromIgnore view, which lets the callback tell it from the sendMessage action.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.client.IgnoreItem;

class IgnoreSecondClickListener implements View.OnClickListener {
    final IgnoreAdapter outer;
    final IgnoreItem item;
    final IgnoreViewHolder holder;

    IgnoreSecondClickListener(final IgnoreAdapter outer, final IgnoreItem item, final IgnoreViewHolder holder) {
        this.outer = outer;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        outer.callbacks.onItemClick(item, holder.deleteFromIgnore);
    }
}
