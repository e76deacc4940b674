/*
 * Simple XML reads this response from XML; with strict false, only the quest list is taken.
 */
package com.talbevan.piratesfight.client.bean.quests;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The quests the player can take or has taken.
 */
@Root(name = "quest-template-response", strict = false)
public class QuestTemplateResponse {

    /**
     * Not inline: the entries sit inside a questTemplates wrapper element, and each is named
     * quest-template. The field stays null when the wrapper is missing.
     */
    @ElementList(name = "questTemplates", entry = "quest-template", required = false)
    private List<QuestTemplate> questTemplateList;

    public List<QuestTemplate> getQuestTemplateList() {
        return questTemplateList;
    }

    public void setQuestTemplateList(List<QuestTemplate> questTemplateList) {
        this.questTemplateList = questTemplateList;
    }
}
