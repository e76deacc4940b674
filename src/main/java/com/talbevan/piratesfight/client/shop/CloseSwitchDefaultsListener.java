/*
 * Wired to the confirmation dialog's close button: it just dismisses the dialog and leaves every
 * setting as it was.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class CloseSwitchDefaultsListener implements View.OnClickListener {
	final DefaultSettingsClick switchListener;
	final Dialog dialog;
	
	CloseSwitchDefaultsListener(DefaultSettingsClick switchListener, Dialog dialog) {
		this.switchListener = switchListener;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
