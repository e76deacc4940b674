/*
 * Simple XML bean for one forum-post element, read inside ForumPostCreateResponse and each entry
 * of ForumPostListResponse; only id must be present.
 */
package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One post of a theme: author, date in milliseconds since the epoch, HTML text, and whether a
 * moderator banned it.
 */
@Root(name = "forum-post")
public class ForumPostData {

    @Attribute(name = "id", required = true)
    private long id;

    /**
     * When the attribute is absent the field keeps 0, which reads as the epoch rather than as no
     * date.
     */
    @Attribute(name = "date", required = false)
    private long date;

    /**
     * Absent means false, so a post counts as banned only when the server says so.
     */
    @Attribute(name = "ban", required = false)
    private boolean ban;

    /**
     * Null when the element is absent, so check it before reading the author's login or type.
     */
    @Element(name = "user", required = false)
    private ForumUserData user;

    /**
     * Read as CDATA, so the HTML arrives unescaped; null when the post has no text element.
     */
    @Element(name = "text", required = false, data = true)
    private String text;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public boolean isBan() {
        return ban;
    }

    public void setBan(boolean ban) {
        this.ban = ban;
    }

    public ForumUserData getUser() {
        return user;
    }

    public void setUser(ForumUserData user) {
        this.user = user;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
