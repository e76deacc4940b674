/*
 * Simple XML bean written as a forum-post-create-request element, with the theme id as an
 * attribute and the post text as a CDATA child; ForumPostCreateResponse answers it.
 */
package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Adds a post with the given text to a theme.
 */
@Root(name = "forum-post-create-request")
public class ForumPostCreateRequest {

    /**
     * A primitive long, so a request built without setting it carries a theme id of 0.
     */
    @Attribute(name = "forum-theme-id", required = true)
    private long forumThemeId;

    /**
     * data = true writes the text as CDATA, so HTML in a post needs no escaping.
     */
    @Element(name = "text", required = true, data = true)
    private String text;

    public long getForumThemeId() {
        return forumThemeId;
    }

    public void setForumThemeId(long forumThemeId) {
        this.forumThemeId = forumThemeId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
