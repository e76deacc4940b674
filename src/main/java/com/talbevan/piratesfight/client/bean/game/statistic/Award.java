/*
 * Holds one award as read from an award element: three texts, a picture path, how it is earned,
 * its level and two progress figures. Every field is an optional attribute, and unknown attributes
 * or child elements are skipped because the root is not strict.
 */
package com.talbevan.piratesfight.client.bean.game.statistic;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * An award: its texts, its picture (a path under the resources folder) and progress. Simple XML bean read from the attributes of its element, by name (the SAX handlers in the xml
 * package read the same names).
 */
@Root(name = "award", strict = false)
public class Award implements Serializable {

    /**
     * Text attributes that are absent leave these strings null, not empty.
     */
    @Attribute(name = "title", required = false)
    private String title;
    @Attribute(name = "description", required = false)
    private String description;
    @Attribute(name = "help", required = false)
    private String help;
    @Attribute(name = "pathImage", required = false)
    private String pathImage;
    /**
     * Read from the attribute text by constant name, REGULAR or BATTLE; when absent, it stays
     * null.
     */
    @Attribute(name = "awardsStrategy", required = false)
    private AwardsStrategy awardsStrategy;
    /**
     * An absent int attribute stays 0, so a missing level cannot be told from level 0.
     */
    @Attribute(name = "level", required = false)
    private int level;
    /**
     * currentScope and nextScope are kept as read; nothing here checks that the current figure is
     * at most the next one.
     */
    @Attribute(name = "currentScope", required = false)
    private int currentScope;
    @Attribute(name = "nextScope", required = false)
    private int nextScope;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHelp() {
        return help;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public String getPathImage() {
        return pathImage;
    }

    public void setPathImage(String pathImage) {
        this.pathImage = pathImage;
    }

    public AwardsStrategy getAwardsStrategy() {
        return awardsStrategy;
    }

    public void setAwardsStrategy(AwardsStrategy awardsStrategy) {
        this.awardsStrategy = awardsStrategy;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCurrentScope() {
        return currentScope;
    }

    public void setCurrentScope(int currentScope) {
        this.currentScope = currentScope;
    }

    public int getNextScope() {
        return nextScope;
    }

    public void setNextScope(int nextScope) {
        this.nextScope = nextScope;
    }

}
