/*
 * Simple XML bean written as a forum-theme-create-request. The title and the first post's text go
 * out as CDATA elements beside the part id. Its answer, ForumThemeCreateResponse, is empty.
 */
package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Starts a theme in a part, with its title and the text of its first post.
 */
@Root(name = "forum-theme-create-request")
public class ForumThemeCreateRequest {

    /**
     * A primitive long, so an unset part id is sent as 0.
     */
    @Attribute(name = "forum-part-id", required = true)
    private long forumPartId;

    /**
     * CDATA, so quotes or markup in a title need no escaping.
     */
    @Element(name = "title", required = true, data = true)
    private String title;

    /**
     * The body of the theme's first post, also sent as CDATA.
     */
    @Element(name = "text", required = true, data = true)
    private String text;

    public long getForumPartId() {
        return forumPartId;
    }

    public void setForumPartId(long forumPartId) {
        this.forumPartId = forumPartId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
