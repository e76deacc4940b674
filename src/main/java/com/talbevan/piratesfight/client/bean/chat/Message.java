package com.talbevan.piratesfight.client.bean.chat;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

import org.simpleframework.xml.Attribute;

/**
 * A chat line of the fleet or battle chat: who wrote it and the text. Read and written both by the
 * binary serializer and, inside fleet requests, as XML.
 */
@Entity
public class Message {

    @Member(id = 1, type = Long.class)
    @Attribute(name = "senderId", required = false)
    private Long senderId;

    @Member(id = 2, type = String.class)
    @Attribute(name = "login", required = false)
    private String login;

    @Member(id = 3, type = String.class)
    @Attribute(name = "textMessage", required = false)
    private String textMessage;

    public Long getSenderId() {
        return senderId;
    }

    public void setSenderId(Long senderId) {
        this.senderId = senderId;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getTextMessage() {
        return textMessage;
    }

    public void setTextMessage(String textMessage) {
        this.textMessage = textMessage;
    }
}
