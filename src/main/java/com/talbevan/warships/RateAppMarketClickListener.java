/*
 * Handles a click on the store entry of the rate-app dialog: it stores the prompt counter, opens
 * the app's store listing and then closes the dialog.
 */
package com.talbevan.warships;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talbevan.piratesfight.client.support.PreferencesHelper;

class RateAppMarketClickListener implements android.view.View.OnClickListener {

	final RateAppDialogRunnable owner;
	final Dialog dialog;

	RateAppMarketClickListener(RateAppDialogRunnable rateappdialogrunnable, Dialog dialog) {
		this.owner = rateappdialogrunnable;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// Overwrites the prompt counter with 5 instead of incrementing it as the prompt tasks do.
		PreferencesHelper.putValue("RATE_APP_DIALOG_COUNT", 5);
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.talbevan.warships"));
		// 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the store open as its own task
		// when started from outside an activity.
		intent.addFlags(0x10000000);
		owner.app.startActivity(intent);
		dialog.dismiss();
	}

}
