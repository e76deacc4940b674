package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A forum member as parts, themes and posts name it: the creator of a part, the last writer in a
 * theme, the author of a post. A user id of 0 stands for no real player.
 */
@Root(name = "forum-user")
public class ForumUserData {

    @Attribute(name = "user-id", required = false)
    private long userId;

    @Attribute(name = "login", required = false)
    private String login;

    @Attribute(name = "user-type", required = false)
    private ForumUserType userType;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public ForumUserType getUserType() {
        return userType;
    }

    public void setUserType(ForumUserType userType) {
        this.userType = userType;
    }
}
