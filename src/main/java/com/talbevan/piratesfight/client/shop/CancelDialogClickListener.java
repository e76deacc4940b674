/*
 * Closes the given dialog on click, without sending anything to the server or changing the screen.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

	

	CancelDialogClickListener(FleetTabView screen, Dialog dialog) {
		this.screen = screen;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}

	final FleetTabView screen;
	final Dialog dialog;
}
