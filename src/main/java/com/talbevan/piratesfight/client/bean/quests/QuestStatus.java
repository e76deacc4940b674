/*
 * The quest states Simple XML reads by name from a QuestTemplate's status attribute.
 */
package com.talbevan.piratesfight.client.bean.quests;

public enum QuestStatus {
	STARTED, COMPLETED, FAILED
}
