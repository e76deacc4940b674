package com.talbevan.piratesfight.client.bean.forum;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The user's forum rights: the actions granted and the ids of the parts the user moderates. Either
 * list may be absent, and then it is empty.
 */
@Root(name = "forum-user-action-response")
public class ForumUserActionResponse {

    @ElementList(name = "actions", entry = "action", required = false, type = ForumUserAction.class)
    private List<ForumUserAction> userActions = new ArrayList<ForumUserAction>();

    @ElementList(name = "moderated-parts", entry = "part-id", required = false, type = Long.class)
    private List<Long> moderatedPartIds = new ArrayList<Long>();

    public List<ForumUserAction> getUserActions() {
        return userActions;
    }

    public void setUserActions(List<ForumUserAction> userActions) {
        this.userActions = userActions;
    }

    public List<Long> getModeratedPartIds() {
        return moderatedPartIds;
    }

    public void setModeratedPartIds(List<Long> moderatedPartIds) {
        this.moderatedPartIds = moderatedPartIds;
    }
}
