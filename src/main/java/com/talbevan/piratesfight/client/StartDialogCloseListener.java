/*
 * Click listener that dismisses the dialog given to its constructor when its attached view on the
 * start screen is clicked.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class StartDialogCloseListener implements View.OnClickListener {

	StartDialogCloseListener(StartActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

	final Dialog dialog;
	final StartActivity activity;
}
