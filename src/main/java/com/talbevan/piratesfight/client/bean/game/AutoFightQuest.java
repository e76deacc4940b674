package com.talbevan.piratesfight.client.bean.game;

import java.io.Serializable;

import org.simpleframework.xml.Root;

/**
 * A quest entry of the auto-fight answer. Like the battle's QuestInfo, no client code reads its
 * content, so its attributes are skipped when it is read.
 */
@Root(name = "quest", strict = false)
public class AutoFightQuest implements Serializable {
}
