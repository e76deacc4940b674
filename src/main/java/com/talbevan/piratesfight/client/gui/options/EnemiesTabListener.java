package com.talbevan.piratesfight.client.gui.options;

import android.view.View;

/**
 * Selects the enemies tab of the fight result and shows its panel.
 */
class EnemiesTabListener implements View.OnClickListener {
	final FightResultPanel owner;

	EnemiesTabListener(FightResultPanel owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.showTab(owner.enemiesTab, owner.enemiesPanel);
		owner.showEnemies();
	}
}
