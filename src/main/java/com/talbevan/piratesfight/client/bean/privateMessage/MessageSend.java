/*
 * Holds one private message in the message-send element the server exchanges: its id, a date as
 * text, sender and receiver ids and logins, the text, a read flag and a type. All of these are
 * optional attributes, so a missing one leaves 0, false or null, and unknown attributes are
 * skipped. The nested Message class carries no Simple XML annotations, so it is never read from or
 * written to XML here. It holds the same facts shaped for showing one row, with the date and text
 * renamed and a login and an own-message flag added.
 */
package com.talbevan.piratesfight.client.bean.privateMessage;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A private message as the server sends and receives it.
 */
@Root(name = "message-send", strict = false)
public class MessageSend {

    /**
     * A message id of 0 is what a missing attribute leaves.
     */
    @Attribute(name = "messageId", required = false)
    private long messageId;

    /**
     * The date stays a string as sent; nothing here parses it or checks its format.
     */
    @Attribute(name = "date", required = false)
    private String date;

    @Attribute(name = "senderId", required = false)
    private long senderId;

    @Attribute(name = "senderLogin", required = false)
    private String senderLogin;

    @Attribute(name = "receiverId", required = false)
    private long receiverId;

    @Attribute(name = "receiverLogin", required = false)
    private String receiverLogin;

    /**
     * The message text travels as an attribute value, so Simple XML escapes characters such as
     * quotes and angle brackets when writing it.
     */
    @Attribute(name = "text", required = false)
    private String text;

    /**
     * false when the attribute is missing, so an absent flag reads as unread.
     */
    @Attribute(name = "read", required = false)
    private boolean read;

    /**
     * Read by MessageType constant name; null when absent.
     */
    @Attribute(name = "messageType", required = false)
    private MessageType messageType;

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public String getSenderLogin() {
        return senderLogin;
    }

    public void setSenderLogin(String senderLogin) {
        this.senderLogin = senderLogin;
    }

    public long getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(long receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceiverLogin() {
        return receiverLogin;
    }

    public void setReceiverLogin(String receiverLogin) {
        this.receiverLogin = receiverLogin;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    /**
     * One row of a dialog list or of a dialog as shown: login is the other party (or "you"), me marks
     * the player's own messages.
     */
    public static class Message {

        /**
         * These fields carry no annotations, so they exist only in memory and are set only through
         * the setters.
         */
        private long messageId;

        /**
         * Holds the date as a string, like MessageSend.date.
         */
        private String messageDate;

        private String login;

        private boolean read;

        private long senderId;

        private String senderLogin;

        private long receiverId;

        private String receiverLogin;

        /**
         * The message text, under another name than MessageSend.text.
         */
        private String messageContent;

        /**
         * false by default, so a row counts as another party's message until setMe(true) is
         * called.
         */
        private boolean me;

        public long getMessageId() {
            return messageId;
        }

        public void setMessageId(long messageId) {
            this.messageId = messageId;
        }

        public String getMessageDate() {
            return messageDate;
        }

        public void setMessageDate(String messageDate) {
            this.messageDate = messageDate;
        }

        public String getLogin() {
            return login;
        }

        public void setLogin(String login) {
            this.login = login;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }

        public long getSenderId() {
            return senderId;
        }

        public void setSenderId(long senderId) {
            this.senderId = senderId;
        }

        public String getSenderLogin() {
            return senderLogin;
        }

        public void setSenderLogin(String senderLogin) {
            this.senderLogin = senderLogin;
        }

        public long getReceiverId() {
            return receiverId;
        }

        public void setReceiverId(long receiverId) {
            this.receiverId = receiverId;
        }

        public String getReceiverLogin() {
            return receiverLogin;
        }

        public void setReceiverLogin(String receiverLogin) {
            this.receiverLogin = receiverLogin;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        /**
         * Reports only the stored flag; it does not compare senderId with anything.
         */
        public boolean isMe() {
            return me;
        }

        public void setMe(boolean me) {
            this.me = me;
        }
    }
}
