/*
 * Reports a tap on an invite's login text to the InviteAdapter's callbacks with the invite
 * captured at bind time and the holder's loginText, which separates it from remove and submit
 * taps.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.fleet.Invite;

class InviteLoginClickListener implements View.OnClickListener {
    final InviteAdapter outer;
    final Invite invite;
    final InviteViewHolder holder;

    InviteLoginClickListener(final InviteAdapter outer, final Invite invite, final InviteViewHolder holder) {
        this.outer = outer;
        this.invite = invite;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        outer.callbacks.onItemClick(invite, holder.loginText);
    }
}
