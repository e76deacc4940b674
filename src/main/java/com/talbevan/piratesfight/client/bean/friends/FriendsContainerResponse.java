/*
 * Simple XML wrapper read from a friends-container-response, holding the FriendsContainer with the
 * page and the added or removed flags.
 */
package com.talbevan.piratesfight.client.bean.friends;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The answer to a FriendsContainerRequest.
 */
@Root(name = "friends-container-response", strict = false)
public class FriendsContainerResponse {

    /**
     * Null when the server sends no friendsContainer element, so check it before reading the list
     * or flags.
     */
    @Element(name = "friendsContainer", required = false)
    private FriendsContainer friendsContainer;

    public FriendsContainer getFriendsContainer() {
        return friendsContainer;
    }

    public void setFriendsContainer(FriendsContainer friendsContainer) {
        this.friendsContainer = friendsContainer;
    }
}
