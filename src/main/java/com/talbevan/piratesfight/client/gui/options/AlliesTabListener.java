package com.talbevan.piratesfight.client.gui.options;

import android.view.View;

/**
 * Selects the allies tab of the fight result and shows its panel.
 */
class AlliesTabListener implements View.OnClickListener {
	final FightResultPanel owner;

	AlliesTabListener(FightResultPanel owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.showTab(owner.alliesTab, owner.alliesPanel);
		owner.showAllies();
	}
}
