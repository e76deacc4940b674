/*
 * Pages through the FAQ, with limitFrom as the offset and limitCount as the page size. With pages
 * of 10, the third page sends limitFrom 20 and limitCount 10. The root is strict.
 */
package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Asks for limitCount FAQ items from position limitFrom, with the total count when requestCount
 * is set.
 */
@Root(name = "faq-item-list-request")
public class ForumFaqItemListRequest {

    /**
     * The XML names are hyphenated, unlike the field names.
     */
    @Attribute(name = "limit-from", required = false)
    private int limitFrom;

    @Attribute(name = "limit-count", required = false)
    private int limitCount;

    /**
     * When this is false, ForumFaqItemListResponse.count stays null.
     */
    @Attribute(name = "request-count", required = false)
    private boolean requestCount;

    public int getLimitFrom() {
        return limitFrom;
    }

    public void setLimitFrom(int limitFrom) {
        this.limitFrom = limitFrom;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public boolean isRequestCount() {
        return requestCount;
    }

    public void setRequestCount(boolean requestCount) {
        this.requestCount = requestCount;
    }
}
