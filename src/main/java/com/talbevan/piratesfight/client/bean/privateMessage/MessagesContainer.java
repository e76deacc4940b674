/*
 * Holds the two message lists and their totals. Each list is read from its own element, whose
 * message-send entries are built as MessageSend objects. The totals are separate attributes, not
 * the list sizes.
 */
package com.talbevan.piratesfight.client.bean.privateMessage;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of dialogs (listDialogs, of allCount in all) or of one dialog's messages
 * (listMessagesDialogs, of receivedAllCount in all).
 */
@Root(name = "messages-container", strict = false)
public class MessagesContainer {

    /**
     * Starts as an empty ArrayList when the object is built, so a fresh container returns an empty
     * list rather than null; setListDialogs can still store null.
     */
    @ElementList(name = "listDialogs", entry = "message-send", required = false, type = MessageSend.class)
    private List<MessageSend> listDialogs = new ArrayList<MessageSend>();

    @Attribute(name = "allCount", required = false)
    private int allCount;

    @ElementList(name = "listMessagesDialogs", entry = "message-send", required = false, type = MessageSend.class)
    private List<MessageSend> listMessagesDialogs = new ArrayList<MessageSend>();

    /**
     * 0 when absent; nothing here checks it against the size of listMessagesDialogs.
     */
    @Attribute(name = "receivedAllCount", required = false)
    private int receivedAllCount;

    public List<MessageSend> getListDialogs() {
        return listDialogs;
    }

    public void setListDialogs(List<MessageSend> listDialogs) {
        this.listDialogs = listDialogs;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public List<MessageSend> getListMessagesDialogs() {
        return listMessagesDialogs;
    }

    public void setListMessagesDialogs(List<MessageSend> listMessagesDialogs) {
        this.listMessagesDialogs = listMessagesDialogs;
    }

    public int getReceivedAllCount() {
        return receivedAllCount;
    }

    public void setReceivedAllCount(int receivedAllCount) {
        this.receivedAllCount = receivedAllCount;
    }
}
