/*
 * Simple XML reads this from the support-message entries of a SupportResponse. SupportMess, nested
 * here, has no XML annotations. It is a plain holder that the serializer does not fill.
 */
package com.talbevan.piratesfight.client.bean.support;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * One message of the support conversation: the player's question, or support's answer when
 * supportResponse is set.
 */
@Root(name = "support-message", strict = false)
public class SupportMessage {

    /**
     * Reads 0 when the attribute is absent.
     */
    @Attribute(name = "clientId", required = false)
    private long clientId;

    /**
     * Kept as the string the server sent; no date parsing or formatting happens here.
     */
    @Attribute(name = "date", required = false)
    private String date;

    @Attribute(name = "text", required = false)
    private String text;

    /**
     * False when the attribute is missing, so such a message counts as the player's question
     * rather than support's answer.
     */
    @Attribute(name = "supportResponse", required = false)
    private boolean supportResponse;

    public long getClientId() {
        return clientId;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSupportResponse() {
        return supportResponse;
    }

    public void setSupportResponse(boolean supportResponse) {
        this.supportResponse = supportResponse;
    }

    /**
     * One row of the support list as shown: selfId is set on the player's messages, supportId on
     * support's answers.
     */
    public static class SupportMess {

        /**
         * A plain field with no annotation, like the other fields of SupportMess. It is set
         * through its setter, never by the XML reader.
         */
        private long selfId;

        private long supportId;

        /**
         * Display text for the row, held as a string with no parsing.
         */
        private String time;

        private String message;

        public long getSelfId() {
            return selfId;
        }

        public void setSelfId(long selfId) {
            this.selfId = selfId;
        }

        public long getSupportId() {
            return supportId;
        }

        public void setSupportId(long supportId) {
            this.supportId = supportId;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
