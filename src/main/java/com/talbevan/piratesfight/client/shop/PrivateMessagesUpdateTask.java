/*
 * Builds the rows of an opened dialog on the UI thread from the messages stored in MessagesUtils,
 * and marks the dialog row read after its first display.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainer;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesUtils;
import com.talbevan.warships.R;

import java.util.ArrayList;
import java.util.List;

class PrivateMessagesUpdateTask implements Runnable {
    final PrivateMessagesResponseHandler handler;

    final MessagesContainer container;

    PrivateMessagesUpdateTask(PrivateMessagesResponseHandler handler, MessagesContainer container) {
        this.handler = handler;
        this.container = container;
    }

    @Override
    public void run() {
        // Only the first display of an unread dialog touches counters. The icon animation is
        // removed when the captured data shows no unread dialogs left, and the unread display is
        // refreshed. The row's flag is set last, so opening it again skips this block.
        if (!handler.message.isRead()) {
            if (handler.data.getRequestCountUnreadDialog() == 0) {
                handler.social.messagesIcon.setAnimation(null);
            }
            handler.social.activity.updateAnimations();
            handler.message.setRead(true);
        }
        List<MessageSend> listMessagesDialogs = MessagesUtils.getMessagesContainer().getListMessagesDialogs();
        List<MessageSend.Message> list = new ArrayList<MessageSend.Message>(listMessagesDialogs.size());
        for (MessageSend send : listMessagesDialogs) {
            MessageSend.Message message = new MessageSend.Message();
            // The user's own messages are flagged as mine and labelled with the localized "you"
            // string; everyone else's show the sender login.
            if (send.getSenderId() == handler.social.userId) {
                message.setMe(true);
                message.setLogin(handler.social.resources.getString(R.string.you));
            } else {
                message.setLogin(send.getSenderLogin());
            }
            message.setMessageDate(send.getDate());
            message.setMessageContent(send.getText());
            message.setReceiverLogin(send.getReceiverLogin());
            message.setSenderLogin(send.getSenderLogin());
            message.setMessageId(send.getMessageId());
            message.setReceiverId(send.getReceiverId());
            message.setSenderId(send.getSenderId());
            list.add(message);
        }
        // Rows come from the shared container, while the total comes from the container passed in
        // when there is one, else from the shared container; the response handler stored that same
        // count, so the two agree.
        MessagesContainer countSource = container != null ? container : MessagesUtils.getMessagesContainer();
        handler.social.dialogsHolder.appendItems(countSource.getReceivedAllCount(), list);
        // A new click listener is attached each time the rows are set.
        handler.social.dialogsHolder.setOnItemClickListener(new MessageItemClickListener(this));
    }
}
