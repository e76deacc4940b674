package com.talbevan.piratesfight.client.bean.progress;

import java.io.Serializable;
import java.util.List;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * A progress tree: items laid out on a grid of countRow by countColumn cells and the links between
 * them. shipID names the ship an inner tree belongs to; the main tree has none.
 */
@Root(name = "tree", strict = false)
public class Tree implements Serializable {

    @Attribute(name = "shipID", required = false)
    private Long shipID;
    @Attribute(name = "countColumn", required = false)
    private int countColumn;
    @Attribute(name = "countRow", required = false)
    private int countRow;
    @ElementList(entry = "treeItem", type = TreeItem.class, inline = true, required = false)
    private List<TreeItem> treeItems;
    @ElementList(entry = "treeLink", type = TreeLink.class, inline = true, required = false)
    private List<TreeLink> treeLinks;

    public Long getShipID() {
        return shipID;
    }

    public void setShipID(Long shipID) {
        this.shipID = shipID;
    }

    public int getCountColumn() {
        return countColumn;
    }

    public void setCountColumn(int countColumn) {
        this.countColumn = countColumn;
    }

    public int getCountRow() {
        return countRow;
    }

    public void setCountRow(int countRow) {
        this.countRow = countRow;
    }

    public List<TreeItem> getTreeItems() {
        return treeItems;
    }

    public void setTreeItems(List<TreeItem> treeItems) {
        this.treeItems = treeItems;
    }

    public List<TreeLink> getTreeLinks() {
        return treeLinks;
    }

    public void setTreeLinks(List<TreeLink> treeLinks) {
        this.treeLinks = treeLinks;
    }
}
