/*
 * Merges a page of dialog summaries into the shared MessagesUtils container on the UI thread. It
 * clears the unread-dialog counter once every dialog is loaded. It then turns each summary into a
 * row for the dialogs view that shows the other party's login and a shortened text.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainer;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainerResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesUtils;

import java.util.ArrayList;
import java.util.List;

class MessagesUpdateTask implements Runnable {
    final MessagesResponseHandler handler;

    final MessagesContainerResponse response;

    MessagesUpdateTask(MessagesResponseHandler handler, MessagesContainerResponse response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void run() {
        ClientData data = handler.social.app.getClientData();
        if (MessagesUtils.getMessagesContainer() != null) {
            MessagesUtils.getMessagesContainer().getListDialogs().addAll(response.getMessagesContainer().getListDialogs());
        } else {
            MessagesUtils.setMessagesContainer(response.getMessagesContainer());
        }
        // When the cached dialog count reaches the server's total, the unread-dialog count is
        // reset to 0, saved, and the unread display refreshed. For example, two pages of 6 against
        // a total of 12 trigger it.
        if ((data.getRequestCountUnreadDialog() > 0)
                && response.getMessagesContainer().getAllCount() == MessagesUtils.getMessagesContainer().getListDialogs().size()) {
            data.setRequestCountUnreadDialog(0);
            handler.social.app.saveClientData(data);
            handler.social.activity.updateAnimations();
        }
        List<MessageSend.Message> list = new ArrayList<MessageSend.Message>(response.getMessagesContainer().getListDialogs()
                .size());
        MessagesContainer messagesContainer = response.getMessagesContainer();
        if (messagesContainer != null) {
            for (MessageSend send : messagesContainer.getListDialogs()) {
                MessageSend.Message message = new MessageSend.Message();
                message.setMessageId(send.getMessageId());
                message.setMessageDate(send.getDate());
                // If the current user received the message, the row shows the sender and keeps the
                // server's read flag. For messages the user sent, it shows the receiver and is
                // always marked read.
                if (send.getReceiverId() == handler.social.userId) {
                    message.setLogin(send.getSenderLogin());
                    message.setRead(send.isRead());
                } else {
                    message.setLogin(send.getReceiverLogin());
                    message.setRead(true);
                }
                message.setReceiverId(send.getReceiverId());
                message.setSenderId(send.getSenderId());
                String text = send.getText();
                // Text longer than 20 characters is cut to its first 20 plus "...", so a
                // 25-character text shows as 23 characters; shorter text is kept whole.
                if (text.length() > 20) {
                    text = text.substring(0, 20) + "...";
                }
                message.setMessageContent(text);
                list.add(message);
            }
            // As with the friends list, the view gets the server total but only this page's rows.
            handler.social.dialogsView.appendItems(response.getMessagesContainer().getAllCount(), list);
        }
        // Only an empty first page reveals the empty view; this task never hides it again.
        if (messagesContainer.getListDialogs().isEmpty() && handler.offset == 0) {
            handler.social.dialogsEmptyView.setVisibility(View.VISIBLE);
        }
    }
}
