/*
 * Reports a tap on a mail row's login to the MessageAdapter's callbacks, passing the message
 * captured when the row was bound and the holder's loginText as the view that names the action.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend.Message;

class MessageLoginClickListener implements View.OnClickListener {
    final MessageAdapter outer;
    final Message item;
    final MessageViewHolder holder;

    MessageLoginClickListener(final MessageAdapter outer, final Message item, final MessageViewHolder holder) {
        this.outer = outer;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        outer.callbacks.onItemClick(item, holder.loginText);
    }
}
