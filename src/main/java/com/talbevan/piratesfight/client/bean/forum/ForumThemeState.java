package com.talbevan.piratesfight.client.bean.forum;

/**
 * Whether a theme takes new posts. A moderator flips it between OPEN and CLOSED.
 */
public enum ForumThemeState {
    OPEN,
    CLOSED
}
