package com.talbevan.piratesfight.client.bean.friends;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a friends list with the size of the whole list, for the request type it answers.
 * added and removed are set when a friend request was accepted or a friendship or request removed.
 */
@Root(name = "friends-container", strict = false)
public class FriendsContainer {

    @Attribute(name = "friendsRequestType", required = false)
    private FriendsRequestType friendsRequestType;

    @Attribute(name = "allFriendsCount", required = false)
    private int allFriendsCount;

    @Attribute(name = "added", required = false)
    private Boolean added;

    @Attribute(name = "removed", required = false)
    private Boolean removed;

    @ElementList(name = "listFriends", entry = "friend", required = false, type = Friend.class)
    private List<Friend> listFriends = new ArrayList<Friend>();

    public FriendsRequestType getFriendsRequestType() {
        return friendsRequestType;
    }

    public void setFriendsRequestType(FriendsRequestType friendsRequestType) {
        this.friendsRequestType = friendsRequestType;
    }

    public int getAllFriendsCount() {
        return allFriendsCount;
    }

    public void setAllFriendsCount(int allFriendsCount) {
        this.allFriendsCount = allFriendsCount;
    }

    public Boolean getAdded() {
        return added;
    }

    public void setAdded(Boolean added) {
        this.added = added;
    }

    public Boolean getRemoved() {
        return removed;
    }

    public void setRemoved(Boolean removed) {
        this.removed = removed;
    }

    public List<Friend> getListFriends() {
        return listFriends;
    }

    public void setListFriends(List<Friend> listFriends) {
        this.listFriends = listFriends;
    }
}
