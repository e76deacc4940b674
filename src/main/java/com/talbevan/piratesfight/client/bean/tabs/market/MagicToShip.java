/*
 * Links one ship to one magic it may carry, with a carry limit and a folder name.
 * MarketUtils.filterGoodsData drops a magic unless the ship's list holds an entry with that
 * magic's id.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * How many of one magic a ship can carry. Simple XML bean read from attributes.
 */
@Root(name = "magicToShip", strict = false)
public class MagicToShip implements Serializable {

    @Attribute(name = "shipId", required = false)
    private long shipId;
    /**
     * findMagicToShip returns the first entry whose magicId equals the goods id, and null when
     * none does.
     */
    @Attribute(name = "magicId", required = false)
    private long magicId;
    /**
     * A missing attribute gives a limit of 0, and nothing in this class checks the value.
     */
    @Attribute(name = "limit", required = false)
    private int limit;
    @Attribute(name = "folder", required = false)
    private String folder;

    public long getShipId() {
        return shipId;
    }

    public void setShipId(long shipId) {
        this.shipId = shipId;
    }

    public long getMagicId() {
        return magicId;
    }

    public void setMagicId(long magicId) {
        this.magicId = magicId;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

}
