package com.talbevan.piratesfight.client.bean.forum;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * One page of FAQ items and the number of items in all. count is null when it was not asked
 * for.
 */
@Root(name = "faq-item-list-response")
public class ForumFaqItemListResponse {

    @Attribute(name = "count", required = false)
    private Integer count;

    @ElementList(name = "faq-items", entry = "faq-item", required = false, type = ForumFaqItemData.class)
    private List<ForumFaqItemData> faqItemDataList = new ArrayList<ForumFaqItemData>();

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<ForumFaqItemData> getFaqItemDataList() {
        return faqItemDataList;
    }

    public void setFaqItemDataList(List<ForumFaqItemData> faqItemDataList) {
        this.faqItemDataList = faqItemDataList;
    }
}
