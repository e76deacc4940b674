package com.talbevan.piratesfight.client.gui.options;

import android.view.View;

import com.talbevan.piratesfight.client.bean.game.statistic.Drop;

/**
 * A drop of the fight result: opens the drop's info dialog.
 */
class DropClickListener implements View.OnClickListener {
	final FightResultPanel owner;
	final Drop drop;

	DropClickListener(FightResultPanel owner, Drop drop) {
		this.owner = owner;
		this.drop = drop;
	}

	public void onClick(View v) {
		owner.showDropInfo(drop);
	}
}
