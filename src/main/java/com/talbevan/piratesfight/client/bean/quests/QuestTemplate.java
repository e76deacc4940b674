/*
 * Simple XML reads this from the quest-template entries of a QuestTemplateResponse, and since
 * strict is false it ignores anything undeclared. Short values arrive as attributes. description,
 * restriction and ships arrive as child elements, whose text can be longer. Every field is
 * optional, so an absent number reads 0 and an absent string or status reads null.
 */
package com.talbevan.piratesfight.client.bean.quests;


import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A quest: what to sink and how many, which ships may take it, its award, and how far the player has come.
 */
@Root(name = "quest-template", strict = false)
public class QuestTemplate {

    /**
     * Reads 0 when the attribute is missing, which cannot be told apart from a real id of 0.
     */
    @Attribute(name = "id", required = false)
    private long id;
    /**
     * The XML name is status even though the field is called questTemplateStatus. Renaming the
     * field is harmless, but the name in the annotation must stay as it is.
     */
    @Attribute(name = "status", required = false)
    private QuestStatus questTemplateStatus;
    @Attribute(name = "title", required = false)
    private String title;
    /**
     * An element rather than an attribute, so the text is read from a description child element.
     */
    @Element(name = "description", required = false)
    private String description;
    @Attribute(name = "icon", required = false)
    private String icon;
    @Attribute(name = "targetShipTitle", required = false)
    private String targetShipTitle;
    /**
     * Read from a restriction child element as plain text. No parsing into ship classes or levels
     * happens here.
     */
    @Element(name = "restriction", required = false)
    private String questTemplateRestriction;
    /**
     * Read from a ships child element as a single string, not as a list.
     */
    @Element(name = "ships", required = false)
    private String questTemplateShips;
    /**
     * count and currentCount give progress together: currentCount 3 with count 10 means three of
     * the ten targets are done. Both read 0 when absent.
     */
    @Attribute(name = "count", required = false)
    private int count;
    @Attribute(name = "currentCount", required = false)
    private int currentCount;
    /**
     * The award is described by title, icon and count; awardCount reads 0 when no award attribute
     * is sent.
     */
    @Attribute(name = "awardTitle", required = false)
    private String awardTitle;
    @Attribute(name = "awardIcon", required = false)
    private String awardIcon;
    @Attribute(name = "awardCount", required = false)
    private int awardCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public QuestStatus getQuestTemplateStatus() {
        return questTemplateStatus;
    }

    public void setQuestTemplateStatus(QuestStatus questTemplateStatus) {
        this.questTemplateStatus = questTemplateStatus;
    }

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTargetShipTitle() {
        return targetShipTitle;
    }

    public void setTargetShipTitle(String targetShipTitle) {
        this.targetShipTitle = targetShipTitle;
    }

    public String getQuestTemplateRestriction() {
        return questTemplateRestriction;
    }

    public void setQuestTemplateRestriction(String questTemplateRestriction) {
        this.questTemplateRestriction = questTemplateRestriction;
    }

    public String getQuestTemplateShips() {
        return questTemplateShips;
    }

    public void setQuestTemplateShips(String questTemplateShips) {
        this.questTemplateShips = questTemplateShips;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public String getAwardTitle() {
        return awardTitle;
    }

    public void setAwardTitle(String awardTitle) {
        this.awardTitle = awardTitle;
    }

    public String getAwardIcon() {
        return awardIcon;
    }

    public void setAwardIcon(String awardIcon) {
        this.awardIcon = awardIcon;
    }

    public int getAwardCount() {
        return awardCount;
    }

    public void setAwardCount(int awardCount) {
        this.awardCount = awardCount;
    }
}
