package com.talbevan.piratesfight.client.gui.options;

import android.view.View;

/**
 * The main menu button of the fight result: leaves the battle.
 */
class MainMenuListener implements View.OnClickListener {
	final FightResultPanel owner;

	MainMenuListener(FightResultPanel owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.leaveGame();
	}
}
