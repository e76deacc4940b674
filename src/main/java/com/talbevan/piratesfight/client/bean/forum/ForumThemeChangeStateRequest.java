package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A moderator opens a closed theme or closes an open one. themeState is the state the theme has
 * before the change; the reason is required by the dialog.
 */
@Root(name = "forum-theme-change-state-request")
public class ForumThemeChangeStateRequest {

    @Attribute(name = "theme-id", required = true)
    private long themeId;

    @Attribute(name = "state", required = true)
    private ForumThemeState themeState;

    @Element(name = "reason", required = false, data = true)
    private String reason;

    public long getThemeId() {
        return themeId;
    }

    public void setThemeId(long themeId) {
        this.themeId = themeId;
    }

    public ForumThemeState getThemeState() {
        return themeState;
    }

    public void setThemeState(ForumThemeState themeState) {
        this.themeState = themeState;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
