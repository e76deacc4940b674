package com.talbevan.piratesfight.client.gui.options;

import android.view.View;

/**
 * Selects the achievements tab of the fight result and shows its panel.
 */
class AchievementsTabListener implements View.OnClickListener {
	final FightResultPanel owner;

	AchievementsTabListener(FightResultPanel owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.showTab(owner.achievementsTab, owner.achievementsPanel);
	}
}
