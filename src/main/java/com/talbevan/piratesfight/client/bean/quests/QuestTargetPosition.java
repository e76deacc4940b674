package com.talbevan.piratesfight.client.bean.quests;

import com.obvovia.serialize.Entity;

/**
 * Where a quest's target is. No client code reads its content.
 */
@Entity
public class QuestTargetPosition {
}
