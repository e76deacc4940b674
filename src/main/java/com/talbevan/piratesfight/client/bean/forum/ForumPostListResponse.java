package com.talbevan.piratesfight.client.bean.forum;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * One page of a theme's posts and the number of posts in the theme. count is null when it was
 * not asked for.
 */
@Root(name = "forum-post-list-response")
public class ForumPostListResponse {

    @Attribute(name = "count", required = false)
    private Integer count;

    @ElementList(name = "posts", entry = "forum-post", required = false, type = ForumPostData.class)
    private List<ForumPostData> forumPostDataList = new ArrayList<ForumPostData>();

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<ForumPostData> getForumPostDataList() {
        return forumPostDataList;
    }

    public void setForumPostDataList(List<ForumPostData> forumPostDataList) {
        this.forumPostDataList = forumPostDataList;
    }
}
