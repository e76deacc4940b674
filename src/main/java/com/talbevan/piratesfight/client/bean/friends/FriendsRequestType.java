package com.talbevan.piratesfight.client.bean.friends;

/**
 * What a friends container request asks for: one of the lists (own friends, incoming requests,
 * friends online, users in chat, a search by login) or a change (send or accept a request, remove
 * a friend, decline a request).
 */
public enum FriendsRequestType {
    GET_FRIENDS_MY,
    GET_FRIENDS_REQUESTS,
    GET_FRIENDS_ONLINE,
    CHAT_ONLINE,
    SEARCH_FRIENDS,
    FRIEND_REQUEST,
    REMOVE_FRIEND,
    REMOVE_REQUEST
}
