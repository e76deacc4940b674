package com.talbevan.piratesfight.client.bean.privateMessage;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Asks for a page of dialogs or of one dialog's messages, or deletes a dialog; a dialog is named
 * by the id of one of its messages.
 */
@Root(name = "messages-container-request", strict = false)
public class MessagesContainerRequest {

    @Attribute(name = "messagesRequestType", required = false)
    private MessagesRequestType messagesRequestType;

    @Attribute(name = "start", required = false)
    private int start;

    @Attribute(name = "limit", required = false)
    private int limit;

    @Attribute(name = "messageId", required = false)
    private long messageId;

    public MessagesRequestType getMessagesRequestType() {
        return messagesRequestType;
    }

    public void setMessagesRequestType(MessagesRequestType messagesRequestType) {
        this.messagesRequestType = messagesRequestType;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }
}
