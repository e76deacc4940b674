package com.talbevan.piratesfight.client.bean.forum;

/**
 * Forum actions the server may grant the user, checked with ForumUtils.checkPrivilege.
 */
public enum ForumUserAction {
    THEME_CREATE,
    POST_CREATE
}
