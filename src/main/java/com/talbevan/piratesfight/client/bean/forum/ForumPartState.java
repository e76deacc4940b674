package com.talbevan.piratesfight.client.bean.forum;

/**
 * Whether new themes may be started in a forum part. ForumActivity offers "new theme" only in an
 * OPEN part.
 */
public enum ForumPartState {
    OPEN,
    CLOSED
}
