/*
 * UI-thread task that reports the outcome of a send issued through PrivateMessageController and
 * refreshes the messages dialog list on success.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.privateMessage.MessageStatus;
import com.talbevan.warships.R;

/**
 * Turns a message status into one showPopup call on the tab's client.
 */
class MessageStatusTask implements Runnable {

    final PrivateMessageController owner;
    final MessageStatus status;
    
    MessageStatusTask( PrivateMessageController controller, MessageStatus messageStatus ){
        owner = controller;
        status = messageStatus;
    }
    public void run() {
        String text = null;
        // Only SUCCESS changes the screen: dialogsHolder is reattached to messagesDialogLayout
        // with 0 before the popup, so the list is rebuilt first.
        switch (status) {
            case SUCCESS:
                owner.tab.dialogsHolder.attach(owner.tab.activity, owner.tab.messagesDialogLayout, 0);
                text = owner.tab.resources.getString(R.string.messageSuccess);
                break;
            case IGNORE:
                text = owner.tab.resources.getString(R.string.messageIgnore);
                break;
            case LIMIT:
                text = owner.tab.resources.getString(R.string.messageLimit);
                break;
            case SPAM:
                text = owner.tab.resources.getString(R.string.messageSpam);
                break;
            case INNER_ERROR:
                text = owner.tab.resources.getString(R.string.messageInnerError);
                break;
        }
        // text stays null for a status without a case here, and showPopup is then called with
        // null.
        owner.tab.app.showPopup(owner.tab.activity, text);
    }
};
