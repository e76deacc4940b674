package com.talbevan.piratesfight.client.bean.game.statistic;

/**
 * How an award is earned: REGULAR awards grow in levels as a score reaches the next mark, BATTLE
 * awards count what was done in battles.
 */
public enum AwardsStrategy {

	REGULAR, BATTLE

}
