/*
 * Simple XML bean written as a friends-container-request. One class serves every
 * FriendsRequestType. List requests fill start, limit and, for a search, the login; change
 * requests fill selfId and otherId. strict = false makes the reader skip unknown attributes
 * instead of failing.
 */
package com.talbevan.piratesfight.client.bean.friends;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Asks for one page of a friends list (start, limit; a login for a search), or changes the
 * friendship between selfId and otherId, as friendsRequestType says.
 */
@Root(name = "friends-container-request", strict = false)
public class FriendsContainerRequest {

    /**
     * Chooses which fields matter. Left null, the attribute is not written at all.
     */
    @Attribute(name = "friendsRequestType", required = false)
    private FriendsRequestType friendsRequestType;

    /**
     * Start and limit page the list. For example, start 10 with limit 10 asks for the second page
     * of ten; both go out as 0 when unset.
     */
    @Attribute(name = "start", required = false)
    private int start;

    @Attribute(name = "limit", required = false)
    private int limit;

    /**
     * Used by SEARCH_FRIENDS. When null the attribute is omitted, unlike the primitive fields,
     * which are always sent.
     */
    @Attribute(name = "friendSearchLogin", required = false)
    private String friendSearchLogin;

    /**
     * The requesting player in FRIEND_REQUEST, REMOVE_FRIEND and REMOVE_REQUEST. It is a
     * primitive, so it is sent as 0 when unset.
     */
    @Attribute(name = "selfId", required = false)
    private long selfId;

    /**
     * The other player whose friendship or request is changed. It defaults to 0 like selfId.
     */
    @Attribute(name = "otherId", required = false)
    private long otherId;

    public FriendsRequestType getFriendsRequestType() {
        return friendsRequestType;
    }

    public void setFriendsRequestType(FriendsRequestType friendsRequestType) {
        this.friendsRequestType = friendsRequestType;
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

    public String getFriendSearchLogin() {
        return friendSearchLogin;
    }

    public void setFriendSearchLogin(String friendSearchLogin) {
        this.friendSearchLogin = friendSearchLogin;
    }

    public long getSelfId() {
        return selfId;
    }

    public void setSelfId(long selfId) {
        this.selfId = selfId;
    }

    public long getOtherId() {
        return otherId;
    }

    public void setOtherId(long otherId) {
        this.otherId = otherId;
    }
}
