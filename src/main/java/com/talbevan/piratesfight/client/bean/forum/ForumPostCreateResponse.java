package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The post as the server stored it, so the client can append it to the open theme.
 */
@Root(name = "forum-post-create-response")
public class ForumPostCreateResponse {

    @Element(name = "forum-post", required = true)
    private ForumPostData post;

    public ForumPostData getPost() {
        return post;
    }

    public void setPost(ForumPostData post) {
        this.post = post;
    }
}
