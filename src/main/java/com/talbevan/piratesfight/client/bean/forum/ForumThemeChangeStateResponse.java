package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The result code of a theme state change: 1 the state was flipped, 2 the user may not moderate
 * the theme's part, 4 a server error.
 */
@Root(name = "forum-theme-change-state-response")
public class ForumThemeChangeStateResponse {

    @Attribute(name = "state", required = true)
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
