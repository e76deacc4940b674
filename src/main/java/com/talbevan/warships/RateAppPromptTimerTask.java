/*
 * Timer task gated on the tabbed main screen being current with its battle tab inactive; when it
 * passes, it saves the check time, increments the prompt count and triggers the app's UI step.
 */
package com.talbevan.warships;

import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.support.PreferencesHelper;

import java.util.TimerTask;

class RateAppPromptTimerTask extends TimerTask {

	final PiratesFightApp app;
	final long checkTime;
	final int dialogCount;

	RateAppPromptTimerTask(PiratesFightApp piratesfightapp, long checkTime, int dialogCount) {
		this.app = piratesfightapp;
		this.checkTime = checkTime;
		this.dialogCount = dialogCount;
	}

	@Override
	public void run() {
		// If the gate fails, nothing is written and runOnUi is not called.
		if ((app.currentActivity 
				instanceof TabsMainActivity) &&
					!((TabsMainActivity) app.currentActivity).isBattleTabActive()) {
			PreferencesHelper.putValue("LAST_CHECK_RATE_APP", checkTime);
			// The new count is the constructor's dialogCount plus one, e.g. 0 stored as 1.
			PreferencesHelper.putValue("RATE_APP_DIALOG_COUNT", dialogCount + 1);
			app.runOnUi();
		}
	}

}
