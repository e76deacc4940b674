package com.talbevan.piratesfight.client.bean.friends;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A player on the friends list: whether the friendship is confirmed, and whether the player is
 * online (else when last seen, in milliseconds). Simple XML bean read from the attributes of its element, by name (the SAX handlers in the xml
 * package read the same names).
 */
@Root(name = "friend", strict = false)
public class Friend implements Serializable {

    @Attribute(name = "isFriend", required = false)
    private boolean friend;
    @Attribute(name = "friendId", required = false)
    private long friendId;
    @Attribute(name = "friendLogin", required = false)
    private String friendLogin;
    @Attribute(name = "online", required = false)
    private boolean online;
    @Attribute(name = "lastVisitDate", required = false)
    private long lastVisitDate;

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public long getFriendId() {
        return friendId;
    }

    public void setFriendId(long friendId) {
        this.friendId = friendId;
    }

    public String getFriendLogin() {
        return friendLogin;
    }

    public void setFriendLogin(String friendLogin) {
        this.friendLogin = friendLogin;
    }

    public boolean getOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public long getLastVisitDate() {
        return lastVisitDate;
    }

    public void setLastVisitDate(long lastVisitDate) {
        this.lastVisitDate = lastVisitDate;
    }

    /**
     * A friend as the friends lists show it.
     */
    public static class FriendUnit implements Serializable {

        private long friendId;
        private String friendsLogin;
        private String imgOnOff;
        private boolean online;
        private boolean friend;
        private boolean request;
        private String lastVisitDate;

        public long getFriendId() {
            return friendId;
        }

        public void setFriendId(long friendId) {
            this.friendId = friendId;
        }

        public String getFriendsLogin() {
            return friendsLogin;
        }

        public void setFriendsLogin(String friendsLogin) {
            this.friendsLogin = friendsLogin;
        }

        /**
         * The id of the online or offline drawable, as a decimal string.
         */
        public String getImgOnOff() {
            return imgOnOff;
        }

        public void setImgOnOff(String imgOnOff) {
            this.imgOnOff = imgOnOff;
        }

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public boolean isFriend() {
            return friend;
        }

        public void setFriend(boolean friend) {
            this.friend = friend;
        }

        /**
         * True for a unit of the incoming friend requests.
         */
        public boolean isRequest() {
            return request;
        }

        public void setRequest(boolean request) {
            this.request = request;
        }

        public String getLastVisitDate() {
            return lastVisitDate;
        }

        public void setLastVisitDate(String lastVisitDate) {
            this.lastVisitDate = lastVisitDate;
        }
    }

}
