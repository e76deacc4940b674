/*
 * Simple XML reads this response from XML and ignores undeclared content. It carries one page of
 * messages together with the conversation's total count.
 */
package com.talbevan.piratesfight.client.bean.support;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the support conversation and the number of its messages.
 */
@Root(name = "support-response", strict = false)
public class SupportResponse {

    /**
     * The field starts as an empty list, so when the supportMessageList wrapper is missing,
     * getSupportMessageList returns an empty list, not null. Each entry is named support-message.
     */
    @ElementList(name = "supportMessageList", entry = "support-message", required = false, type = SupportMessage.class)
    private List<SupportMessage> supportMessageList = new ArrayList<SupportMessage>();

    /**
     * This is the total count, while the list holds only one page. For example, allCount 45 with
     * 20 messages received means 25 are still to be fetched. It reads 0 when absent.
     */
    @Attribute(name = "allCount", required = false)
    private int allCount;

    public List<SupportMessage> getSupportMessageList() {
        return supportMessageList;
    }

    public void setSupportMessageList(List<SupportMessage> supportMessageList) {
        this.supportMessageList = supportMessageList;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }
}
