package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The result code of a post ban, with the codes of ForumThemeChangeStateResponse: 1 the post is
 * banned, 2 the user may not moderate it, 4 a server error.
 */
@Root(name = "forum-post-ban-response")
public class ForumPostBanResponse {

    @Attribute(name = "state", required = true)
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
