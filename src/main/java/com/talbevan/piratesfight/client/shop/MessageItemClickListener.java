/*
 * Click listener for rows of an opened dialog. It fetches the clicked row's MessageSend.Message
 * from social.dialogsHolder by position, reaching SocialTab through the update task and its
 * response handler.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;
import android.widget.AdapterView;

import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final PrivateMessagesUpdateTask handler;

    MessageItemClickListener(PrivateMessagesUpdateTask handler) {
        this.handler = handler;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The cast assumes every item in dialogsHolder is a MessageSend.Message, as
        // PrivateMessagesUpdateTask builds them.
        MessageSend.Message item = (MessageSend.Message) handler.handler.social.dialogsHolder.getItem(position);
        if (!item.isMe()) {
        }
    }
}
