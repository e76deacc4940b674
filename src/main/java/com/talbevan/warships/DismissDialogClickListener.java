/*
 * Close-button handler for the rate-app dialog: it dismisses the dialog and, unlike the store
 * entry's handler, writes no preference.
 */
package com.talbevan.warships;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements android.view.View.OnClickListener {

	final RateAppDialogRunnable owner;
	final Dialog dialog;

	DismissDialogClickListener(RateAppDialogRunnable rateappdialogrunnable, Dialog dialog) {
		this.owner = rateappdialogrunnable;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
