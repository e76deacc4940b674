package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Asks which forum actions the user may take and which parts the user moderates.
 */
@Root(name = "forum-user-action-request")
public class ForumUserActionRequest {

    @Attribute(name = "user-id", required = true)
    private long userId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
