/*
 * Click handler bound to one award: any click on its view asks the app to show the award dialog
 * for that award, hosted by the activity it was built with.
 */
package com.talbevan.warships;

import android.app.Activity;
import android.view.View;

import com.talbevan.piratesfight.client.bean.game.statistic.Award;

class AwardClickListener implements android.view.View.OnClickListener {

	final PiratesFightApp app;
	final Activity activity;
	final Award award;

	AwardClickListener(PiratesFightApp piratesfightapp, Activity activity, Award award) {
		this.app = piratesfightapp;
		this.activity = activity;
		this.award = award;
	}

	@Override
	public void onClick(View view) {
		app.showAwardDialog(activity, award);
	}

}
