package com.talbevan.piratesfight.client.bean.forum;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * One page of forum parts and the number of parts in all. count is null when it was not asked
 * for.
 */
@Root(name = "forum-part-list-response")
public class ForumTopicResponse {

    @Attribute(name = "count", required = false)
    private Integer count;

    @ElementList(name = "parts", entry = "forum-part", required = false, type = ForumPartData.class)
    private List<ForumPartData> forumPartDataList = new ArrayList<ForumPartData>();

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<ForumPartData> getForumPartDataList() {
        return forumPartDataList;
    }

    public void setForumPartDataList(List<ForumPartData> forumPartDataList) {
        this.forumPartDataList = forumPartDataList;
    }
}
