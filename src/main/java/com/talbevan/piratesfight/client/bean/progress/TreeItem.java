/*
 * Simple XML reads this from the treeItem elements of a Tree. Every attribute is optional. A
 * missing attribute leaves a numeric field at 0, and goodsType or status at null. id identifies
 * the item within the tree, while goodID names the goods it stands for, so the two should not be
 * mixed up.
 */
package com.talbevan.piratesfight.client.bean.progress;

import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import java.io.Serializable;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * One cell of a progress tree: the goods it stands for, its place on the grid (convertX the row,
 * convertY the column), its status, the experience it costs to open and, for ships, the
 * experience the ship brings.
 */
@Root(name = "treeItem", strict = false)
public class TreeItem implements Serializable {

    /**
     * The item's own id, separate from goodID; a tree's links are expressed in terms of item ids.
     */
    @Attribute(name = "id", required = false)
    private long id;
    @Attribute(name = "goodID", required = false)
    private long goodID;
    /**
     * Read by enum constant name; null when absent, so check it before switching on the type.
     */
    @Attribute(name = "goodsType", required = false)
    private GoodsType goodsType;
    /**
     * Null when the attribute is missing, which is none of the three states; code that branches on
     * status should handle that case.
     */
    @Attribute(name = "status", required = false)
    private TreeItemStatus status;
    @Attribute(name = "experiencePrice", required = false)
    private int experiencePrice;
    /**
     * Reads 0 for items that are not ships, because they carry no such attribute.
     */
    @Attribute(name = "shipExperience", required = false)
    private int shipExperience;
    /**
     * Grid indices as sent by the server; nothing here checks them against the tree's countRow or
     * countColumn.
     */
    @Attribute(name = "convertX", required = false)
    private int convertX;
    @Attribute(name = "convertY", required = false)
    private int convertY;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getGoodID() {
        return goodID;
    }

    public void setGoodID(long goodID) {
        this.goodID = goodID;
    }

    public GoodsType getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(GoodsType goodsType) {
        this.goodsType = goodsType;
    }

    public TreeItemStatus getStatus() {
        return status;
    }

    public void setStatus(TreeItemStatus status) {
        this.status = status;
    }

    public int getExperiencePrice() {
        return experiencePrice;
    }

    public void setExperiencePrice(int experiencePrice) {
        this.experiencePrice = experiencePrice;
    }

    public int getShipExperience() {
        return shipExperience;
    }

    public void setShipExperience(int shipExperience) {
        this.shipExperience = shipExperience;
    }

    public int getConvertX() {
        return convertX;
    }

    public void setConvertX(int convertX) {
        this.convertX = convertX;
    }

    public int getConvertY() {
        return convertY;
    }

    public void setConvertY(int convertY) {
        this.convertY = convertY;
    }
}
