/*
 * Forwards a click on a chat row to the owning ChatMessageAdapter's callbacks, passing the Message
 * and row view captured when the row was bound rather than the view argument of onClick.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.chat.Message;

class ChatMessageClickListener implements View.OnClickListener {
    final ChatMessageAdapter outer;
    final Message item;
    final View view;

    ChatMessageClickListener(final ChatMessageAdapter outer, final Message item, final View view) {
        this.outer = outer;
        this.item = item;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        outer.callbacks.onItemClick(item, view);
    }
}
