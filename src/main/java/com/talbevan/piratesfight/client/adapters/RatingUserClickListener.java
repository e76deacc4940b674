/*
 * Reports a tap on a rating row's login to the RatingAdapter's callbacks with the item captured at
 * bind time and the holder's userText; the adapter attaches it only to rows not marked isMe.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.RatingUnit.RatingItem;

class RatingUserClickListener implements View.OnClickListener {
    final RatingAdapter outer;
    final RatingItem item;
    final RatingViewHolder holder;

    RatingUserClickListener(RatingAdapter outer, RatingItem item, RatingViewHolder holder) {
        this.outer = outer;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        outer.callbacks.onItemClick(item, holder.userText);
    }
}
