/*
 * Reports a tap on an invite's submit control to the InviteAdapter's callbacks with the invite
 * captured at bind time and the holder's submitButton, which separates it from login and remove
 * taps.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.fleet.Invite;

class InviteSubmitClickListener implements View.OnClickListener {
    final InviteAdapter outer;
    final Invite invite;
    final InviteViewHolder holder;

    InviteSubmitClickListener(final InviteAdapter outer, final Invite invite, final InviteViewHolder holder) {
        this.outer = outer;
        this.invite = invite;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        outer.callbacks.onItemClick(invite, holder.submitButton);
    }
}
