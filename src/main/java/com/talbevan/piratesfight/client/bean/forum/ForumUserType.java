package com.talbevan.piratesfight.client.bean.forum;

/**
 * A forum member's rank, shown beside the login in the part list.
 */
public enum ForumUserType {
    USER("Member"),
    MODERATOR("Moderator"),
    ADMINISTRATOR("Administrator");

    private final String forumValue;

    ForumUserType(String forumValue) {
        this.forumValue = forumValue;
    }

    /**
     * The label shown in the forum for this rank.
     */
    public CharSequence getForumValue() {
        return forumValue;
    }
}
