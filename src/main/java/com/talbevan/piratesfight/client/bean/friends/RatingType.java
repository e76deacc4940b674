package com.talbevan.piratesfight.client.bean.friends;

/**
 * The three ratings: the top ten, the part around the player's own position, and the friends.
 */
public enum RatingType {
    RATING_TOP10,
    RATING_MY_POSITION,
    RATING_FRIENDS
}
