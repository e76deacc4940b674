/*
 * Each click opens the dialog for the one award given at construction, through the app-wide
 * instance, with the owner's activity as the host.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.view.View;

import com.talbevan.piratesfight.client.bean.game.statistic.Award;
import com.talbevan.warships.PiratesFightApp;

/**
 * An award of the fight result: opens the award's dialog.
 */
class AwardClickListener implements View.OnClickListener {
	final FightResultPanel owner;
	final Award award;

	AwardClickListener(FightResultPanel owner, Award award) {
		this.owner = owner;
		this.award = award;
	}

	public void onClick(View v) {
		PiratesFightApp.getInstance().showAwardDialog(owner.activity, award);
	}
}
