package com.talbevan.piratesfight.client.bean.progress;

import java.io.Serializable;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A directed link between two items of a progress tree, drawn as an arrow from the first to the
 * second.
 */
@Root(name = "treeLink", strict = false)
public class TreeLink implements Serializable {

    @Attribute(name = "fromTreeItemID", required = false)
    private long fromTreeItemID;
    @Attribute(name = "toTreeItemID", required = false)
    private long toTreeItemID;

    public long getFromTreeItemID() {
        return fromTreeItemID;
    }

    public void setFromTreeItemID(long fromTreeItemID) {
        this.fromTreeItemID = fromTreeItemID;
    }

    public long getToTreeItemID() {
        return toTreeItemID;
    }

    public void setToTreeItemID(long toTreeItemID) {
        this.toTreeItemID = toTreeItemID;
    }
}
