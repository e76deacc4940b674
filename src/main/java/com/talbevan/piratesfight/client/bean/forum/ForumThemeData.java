/*
 * Simple XML bean for one forum-theme element, one entry of ForumThemeListResponse. Only id must
 * be present. The numeric fields fall back to 0 when their attributes are missing, and the object
 * fields fall back to null.
 */
package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One theme of a forum part: its title, state, post count and the last user who wrote in it. The
 * date is in milliseconds since the epoch.
 */
@Root(name = "forum-theme")
public class ForumThemeData {

    /**
     * Required, so reading an element without this attribute fails.
     */
    @Attribute(name = "id", required = true)
    private long id;

    /**
     * 0 when the server leaves it out, so a theme's part is known only if the attribute is sent.
     */
    @Attribute(name = "forum-part-id", required = false)
    private long forumPartId;

    /**
     * Null when the attribute is absent. Code that compares against OPEN or CLOSED must allow for
     * that third case.
     */
    @Attribute(name = "state", required = false)
    private ForumThemeState themeState;

    /**
     * Falls back to 0. Paging a theme's posts with ForumPostListRequest can use this total without
     * asking for the count again.
     */
    @Attribute(name = "post-count", required = false)
    private int postCount;

    /**
     * Milliseconds since the epoch; 0 when absent, which would show as the epoch itself.
     */
    @Attribute(name = "last-modify-date", required = false)
    private long lastModifyDate;

    /**
     * Read from CDATA; null when missing.
     */
    @Element(name = "title", required = false, data = true)
    private String title;

    /**
     * Null when the element is absent or the theme has no last writer. A present user may still
     * have userId 0.
     */
    @Element(name = "last-modify-user", required = false)
    private ForumUserData lastModifyUser;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getForumPartId() {
        return forumPartId;
    }

    public void setForumPartId(long forumPartId) {
        this.forumPartId = forumPartId;
    }

    public ForumThemeState getThemeState() {
        return themeState;
    }

    public void setThemeState(ForumThemeState themeState) {
        this.themeState = themeState;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public long getLastModifyDate() {
        return lastModifyDate;
    }

    public void setLastModifyDate(long lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ForumUserData getLastModifyUser() {
        return lastModifyUser;
    }

    public void setLastModifyUser(ForumUserData lastModifyUser) {
        this.lastModifyUser = lastModifyUser;
    }
}
