package com.talbevan.piratesfight.client.bean.game.statistic;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One thing a player picked up in a battle: its kind, count, name and picture (a path under the
 * resources folder), and the good it is when it is one. Simple XML bean like its sibling Award.
 */
@Root(name = "drop", strict = false)
public class Drop implements Serializable {

    @Attribute(name = "type", required = false)
    private DropType type;
    @Attribute(name = "dropCount", required = false)
    private int dropCount;
    @Attribute(name = "dropName", required = false)
    private String dropName;
    @Attribute(name = "dropModelPath", required = false)
    private String dropModelPath;
    @Element(name = "good", required = false)
    private UniversalGood universalGood;

    public DropType getType() {
        return type;
    }

    public void setType(DropType type) {
        this.type = type;
    }

    public int getDropCount() {
        return dropCount;
    }

    public void setDropCount(int dropCount) {
        this.dropCount = dropCount;
    }

    /**
     * Adds the count of another drop of the same kind, when drops are merged for display.
     */
    public void addDropCount(int count) {
        this.dropCount += count;
    }

    public String getDropName() {
        return dropName;
    }

    public void setDropName(String dropName) {
        this.dropName = dropName;
    }

    public String getDropModelPath() {
        return dropModelPath;
    }

    public void setDropModelPath(String dropModelPath) {
        this.dropModelPath = dropModelPath;
    }

    public UniversalGood getUniversalGood() {
        return universalGood;
    }

    public void setUniversalGood(UniversalGood universalGood) {
        this.universalGood = universalGood;
    }
}
