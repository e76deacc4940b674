/*
 * Bans one post by its id, with an optional reason; the answer is the state code in a
 * ForumPostBanResponse. The root is strict.
 */
package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A moderator hides one post, giving a reason.
 */
@Root(name = "forum-post-ban-request")
public class ForumPostBanRequest {

    /**
     * Mandatory, so reading a request without post-id fails.
     */
    @Attribute(name = "post-id", required = true)
    private long postId;

    /**
     * Sent as CDATA text; a null reason is left out.
     */
    @Element(name = "reason", required = false, data = true)
    private String reason;

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
