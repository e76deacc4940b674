package com.talbevan.piratesfight.client.bean.client;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A player whose messages are ignored, and in which channels (private, battle, forum). Simple XML bean read from the attributes of its element, by name (the SAX handlers in the xml
 * package read the same names).
 */
@Root(name = "ignoreItem", strict = false)
public class IgnoreItem implements Serializable {

    @Attribute(name = "ignoreClientID", required = false)
    private long ignoreClientID;
    @Attribute(name = "login", required = false)
    private String login;
    @Attribute(name = "privateMessage", required = false)
    private boolean privateMessage;
    @Attribute(name = "battleMessage", required = false)
    private boolean battleMessage;
    @Attribute(name = "forumMessage", required = false)
    private boolean forumMessage;

    public long getIgnoreClientID() {
        return ignoreClientID;
    }

    public void setIgnoreClientID(long ignoreClientID) {
        this.ignoreClientID = ignoreClientID;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public boolean isPrivateMessage() {
        return privateMessage;
    }

    public void setPrivateMessage(boolean privateMessage) {
        this.privateMessage = privateMessage;
    }

    public boolean isBattleMessage() {
        return battleMessage;
    }

    public void setBattleMessage(boolean battleMessage) {
        this.battleMessage = battleMessage;
    }

    public boolean isForumMessage() {
        return forumMessage;
    }

    public void setForumMessage(boolean forumMessage) {
        this.forumMessage = forumMessage;
    }

    /**
     * One item per ignored player: the ignore list's removal and replacement (IgnoreItemListener,
     * IgnoreListUpdater) find an item by the player's id.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof IgnoreItem && ((IgnoreItem) other).ignoreClientID == ignoreClientID;
    }

    @Override
    public int hashCode() {
        return (int) (ignoreClientID ^ (ignoreClientID >>> 32));
    }
}
