package com.talbevan.piratesfight.client.bean.forum;

/**
 * Holds the forum's state between screens: the last list page loaded at each level, the part and
 * theme open now, and the user's forum rights.
 */
public class ForumUtils {

    private static ForumTopicResponse forumTopicResponse;
    private static ForumThemeListResponse forumThemeListResponse;
    private static ForumPostListResponse forumPostListResponse;
    private static ForumFaqItemListResponse forumFaqItemListResponse;
    private static ForumUserActionResponse forumUserActionResponse;
    private static long currentTopicId;
    private static long currentThemeId;

    public static ForumTopicResponse getForumTopicResponse() {
        return forumTopicResponse;
    }

    public static void setForumTopicResponse(ForumTopicResponse forumTopicResponse) {
        ForumUtils.forumTopicResponse = forumTopicResponse;
    }

    public static ForumThemeListResponse getForumThemeListResponse() {
        return forumThemeListResponse;
    }

    public static void setForumThemeListResponse(ForumThemeListResponse forumThemeListResponse) {
        ForumUtils.forumThemeListResponse = forumThemeListResponse;
    }

    public static ForumPostListResponse getForumPostListResponse() {
        return forumPostListResponse;
    }

    public static void setForumPostListResponse(ForumPostListResponse forumPostListResponse) {
        ForumUtils.forumPostListResponse = forumPostListResponse;
    }

    public static ForumFaqItemListResponse getForumFaqItemListResponse() {
        return forumFaqItemListResponse;
    }

    public static void setForumFaqItemListResponse(ForumFaqItemListResponse forumFaqItemListResponse) {
        ForumUtils.forumFaqItemListResponse = forumFaqItemListResponse;
    }

    public static void setForumUserActionResponse(ForumUserActionResponse forumUserActionResponse) {
        ForumUtils.forumUserActionResponse = forumUserActionResponse;
    }

    public static long getCurrentTopicId() {
        return currentTopicId;
    }

    public static void setCurrentTopicId(long currentTopicId) {
        ForumUtils.currentTopicId = currentTopicId;
    }

    public static long getCurrentThemeId() {
        return currentThemeId;
    }

    public static void setCurrentThemeId(long currentThemeId) {
        ForumUtils.currentThemeId = currentThemeId;
    }

    /**
     * Whether the server granted the user this action. Before the rights have arrived nothing is
     * granted.
     */
    public static boolean checkPrivilege(ForumUserAction userAction) {
        return forumUserActionResponse != null
                && forumUserActionResponse.getUserActions() != null
                && forumUserActionResponse.getUserActions().contains(userAction);
    }

    /**
     * Whether the user moderates the part with this id. Before the rights have arrived the user
     * moderates nothing.
     */
    public static boolean checkUserMd(long forumPartId) {
        return forumUserActionResponse != null
                && forumUserActionResponse.getModeratedPartIds() != null
                && forumUserActionResponse.getModeratedPartIds().contains(forumPartId);
    }
}
