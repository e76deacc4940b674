package com.talbevan.piratesfight.client.gui.options;

import java.util.Comparator;

import com.talbevan.piratesfight.client.bean.game.statistic.PlayerFrag;

/**
 * Orders the fight result's players best first: more kills, then more damage, then fewer deaths.
 */
class RatingComparator implements Comparator {
	final FightResultPanel owner;

	RatingComparator(FightResultPanel owner) {
		this.owner = owner;
	}

	public int compare(Object o1, Object o2) {
		PlayerFrag f1 = (PlayerFrag) o1;
		PlayerFrag f2 = (PlayerFrag) o2;
		if (f1.getFrag() != f2.getFrag()) {
			return f2.getFrag() - f1.getFrag();
		}
		if (f1.getDamage() != f2.getDamage()) {
			return f2.getDamage() - f1.getDamage();
		}
		return f1.getDead() - f2.getDead();
	}
}
