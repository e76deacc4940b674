/*
 * Click handler that closes the one dialog it was built with whenever the view it is attached to
 * is clicked.
 */
package com.talbevan.warships;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements android.view.View.OnClickListener {

	final PiratesFightApp app;
	final Dialog dialog;

	CloseDialogListener(PiratesFightApp piratesfightapp, Dialog dialog) {
		this.app = piratesfightapp;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
