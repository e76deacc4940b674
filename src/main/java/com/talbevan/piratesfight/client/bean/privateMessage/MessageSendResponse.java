/*
 * Reports the send result from the messageStatus attribute, read by MessageStatus constant name;
 * when the attribute is missing the status is null rather than SUCCESS.
 */
package com.talbevan.piratesfight.client.bean.privateMessage;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The result of sending a private message.
 */
@Root(name = "message-send-response", strict = false)
public class MessageSendResponse {

    @Attribute(name = "messageStatus", required = false)
    private MessageStatus messageStatus;

    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }
}
