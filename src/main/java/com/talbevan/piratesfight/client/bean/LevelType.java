package com.talbevan.piratesfight.client.bean;

/** The level of a message given to Logger.info. */
public enum LevelType {
	INFO
}
