/*
 * One forum part as it is listed. The root is strict, so unknown content makes parsing fail, and
 * id is the only mandatory attribute.
 */
package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One forum part (a section holding themes): its number in the list, title, state and creator.
 */
@Root(name = "forum-part")
public class ForumPartData {

    /**
     * Required, so reading fails if id is missing.
     */
    @Attribute(name = "id", required = true)
    private long id;

    /**
     * The part's place in the list of parts; 0 when absent.
     */
    @Attribute(name = "ord", required = false)
    private int ord;

    /**
     * Null when absent, which is neither OPEN nor CLOSED.
     */
    @Attribute(name = "state", required = false)
    private ForumPartState state;

    /**
     * Sent as CDATA, so the characters of the title pass unescaped.
     */
    @Element(name = "title", required = false, data = true)
    private String title;

    /**
     * The creator, nested as a forum-user element; null when absent.
     */
    @Element(name = "forum-user", required = false)
    private ForumUserData forumUserData;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getOrd() {
        return ord;
    }

    public void setOrd(int ord) {
        this.ord = ord;
    }

    public ForumPartState getState() {
        return state;
    }

    public void setState(ForumPartState state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ForumUserData getForumUserData() {
        return forumUserData;
    }

    public void setForumUserData(ForumUserData forumUserData) {
        this.forumUserData = forumUserData;
    }
}
