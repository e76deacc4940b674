/*
 * Reports a tap on a whole mail row to the MessageAdapter's callbacks with the captured message
 * and the row view, which the callback can tell from login and remove taps.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend.Message;

class MessageRowClickListener implements View.OnClickListener {
    final MessageAdapter outer;
    final Message item;
    final View view;

    MessageRowClickListener(final MessageAdapter outer, final Message item, final View view) {
        this.outer = outer;
        this.item = item;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        outer.callbacks.onItemClick(item, view);
    }
}
