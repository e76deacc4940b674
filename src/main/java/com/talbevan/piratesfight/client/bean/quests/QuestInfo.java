package com.talbevan.piratesfight.client.bean.quests;

import com.obvovia.serialize.Entity;

/**
 * A quest of the battle. No client code reads its content.
 */
@Entity
public class QuestInfo {
}
