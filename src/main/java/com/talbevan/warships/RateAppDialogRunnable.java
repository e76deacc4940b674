/*
 * Builds and shows the rate-app dialog on the app's current activity: a titleless styled dialog
 * whose close button dismisses it and whose single store entry opens the app's store page.
 */
package com.talbevan.warships;

import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

class RateAppDialogRunnable implements java.lang.Runnable {

	final PiratesFightApp app;

	RateAppDialogRunnable(PiratesFightApp piratesfightapp) {
		this.app = piratesfightapp;
	}

	@Override
	public void run() {
		// The dialog is bound to currentActivity, so this must run on the UI thread while that
		// field holds a live activity.
		final Dialog dialog = new Dialog(app.currentActivity, R.style.MyDialog);
		dialog.setTitle(null);
		// requestWindowFeature has to precede setContentView, since the platform rejects feature
		// requests once content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.simple_update_dialog);
		dialog.findViewById(R.id.close).setOnClickListener(new DismissDialogClickListener(this, dialog));
		((TextView) dialog.findViewById(R.id.simple_update_dialog_header)).setText(app.getResources().getString(R.string.rateApp));
		((TextView) dialog.findViewById(R.id.resource1_name)).setText("play.google.com");
		dialog.findViewById(R.id.resource1).setOnClickListener(new RateAppMarketClickListener(this, dialog));
		dialog.show();
	}

}
