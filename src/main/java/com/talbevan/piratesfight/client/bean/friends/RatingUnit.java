/*
 * Maps one rating element read by Simple and nests RatingItem, the row the list displays. The row
 * keeps the place as text and adds a flag for the player's own row, while this class keeps the
 * numeric position read from XML.
 */
package com.talbevan.piratesfight.client.bean.friends;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * One player's place in a rating.
 */
@Root(name = "rating", strict = false)
public class RatingUnit {

    /**
     * The fields are primitives, so a missing position or clientID attribute stays 0 and cannot be
     * told apart from a real 0.
     */
    @Attribute(name = "position", required = false)
    private int position;

    @Attribute(name = "login", required = false)
    private String login;

    @Attribute(name = "clientID", required = false)
    private long clientID;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public long getClientID() {
        return clientID;
    }

    public void setClientID(long clientID) {
        this.clientID = clientID;
    }

    /**
     * One row of the rating list as shown: the place as text, the login, and whether it is the
     * player's own row.
     */
    public static class RatingItem {

        /**
         * Unlike RatingUnit.position, this is never read from XML, because RatingItem carries no
         * Simple annotations and is filled only through its setters.
         */
        private String number;

        private String login;

        private long clientID;

        private boolean me;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getLogin() {
            return login;
        }

        public void setLogin(String login) {
            this.login = login;
        }

        public long getClientID() {
            return clientID;
        }

        public void setClientID(long clientID) {
            this.clientID = clientID;
        }

        public boolean isMe() {
            return me;
        }

        public void setMe(boolean me) {
            this.me = me;
        }
    }
}
