package com.talbevan.piratesfight.client.bean.quests;


import org.simpleframework.xml.Root;

/**
 * Asks for the quests the player can take; it carries no data.
 */
@Root(name = "quest-template-request", strict = false)
public class QuestTemplateRequest {

}
