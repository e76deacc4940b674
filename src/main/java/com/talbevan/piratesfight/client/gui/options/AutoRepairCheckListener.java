/*
 * On each click the box's selected state is negated once, and that one value sets the selection,
 * picks the saved or unsaved picture, and goes to the preference kept under the ship's id in the
 * owner's activity.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.hints.AutoRepairPrefs;
import com.talbevan.warships.R;

/**
 * The auto-repair box of the fight result: flips it and stores the ship's auto-repair setting.
 */
class AutoRepairCheckListener implements View.OnClickListener {
	final FightResultPanel owner;
	final Ship ship;

	AutoRepairCheckListener(FightResultPanel owner, Ship ship) {
		this.owner = owner;
		this.ship = ship;
	}

	public void onClick(View v) {
		boolean autoRepair = !owner.repairAutoCheckBox.isSelected();
		owner.repairAutoCheckBox.setSelected(autoRepair);
		owner.repairAutoCheckBox.setImageDrawable(SoftResources.get(autoRepair ? R.drawable.save_selected : R.drawable.save_unselected));
		// The setting is stored per ship id, so each ship keeps its own choice.
		AutoRepairPrefs.setAutoRepairEnabled(owner.activity, ship.getId(), autoRepair);
	}
}
