/*
 * Wraps one MessageSend as the message child element of a message-send-request; the field stays
 * null until setMessage is called.
 */
package com.talbevan.piratesfight.client.bean.privateMessage;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Sends one private message.
 */
@Root(name = "message-send-request", strict = false)
public class MessageSendRequest {

    @Element(name = "message", required = false)
    private MessageSend message;

    public MessageSend getMessage() {
        return message;
    }

    public void setMessage(MessageSend message) {
        this.message = message;
    }
}
