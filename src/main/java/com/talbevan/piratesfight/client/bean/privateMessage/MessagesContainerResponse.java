/*
 * Wraps the MessagesContainer of an answer as its messagesContainer child element;
 * getMessagesContainer returns null when that element is missing, so check it before reading the
 * lists.
 */
package com.talbevan.piratesfight.client.bean.privateMessage;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The answer to a MessagesContainerRequest.
 */
@Root(name = "messages-container-response", strict = false)
public class MessagesContainerResponse {

    @Element(name = "messagesContainer", required = false)
    private MessagesContainer messagesContainer;

    public MessagesContainer getMessagesContainer() {
        return messagesContainer;
    }

    public void setMessagesContainer(MessagesContainer messagesContainer) {
        this.messagesContainer = messagesContainer;
    }
}
