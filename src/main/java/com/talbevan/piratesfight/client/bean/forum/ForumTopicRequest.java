package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Asks for one page of forum parts: limit parts from position start, with the total count when
 * requestCount is set.
 */
@Root(name = "forum-part-list-request")
public class ForumTopicRequest {

    @Attribute(name = "start", required = false)
    private int start;

    @Attribute(name = "limit", required = false)
    private int limit;

    @Attribute(name = "request-count", required = false)
    private boolean requestCount;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public boolean isRequestCount() {
        return requestCount;
    }

    public void setRequestCount(boolean requestCount) {
        this.requestCount = requestCount;
    }
}
