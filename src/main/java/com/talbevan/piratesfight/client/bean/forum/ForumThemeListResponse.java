package com.talbevan.piratesfight.client.bean.forum;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * One page of a part's themes and the number of themes in the part. count is null when it was
 * not asked for.
 */
@Root(name = "forum-theme-list-response")
public class ForumThemeListResponse {

    @Attribute(name = "count", required = false)
    private Integer count;

    @ElementList(name = "themes", entry = "forum-theme", required = false, type = ForumThemeData.class)
    private List<ForumThemeData> forumThemeDataList = new ArrayList<ForumThemeData>();

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<ForumThemeData> getForumThemeDataList() {
        return forumThemeDataList;
    }

    public void setForumThemeDataList(List<ForumThemeData> forumThemeDataList) {
        this.forumThemeDataList = forumThemeDataList;
    }
}
