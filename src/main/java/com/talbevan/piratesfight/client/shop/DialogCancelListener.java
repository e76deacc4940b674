/*
 * Handles the dialog's no button: it dismisses the confirmation without resetting or applying
 * anything, the same outcome as the close button.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	final DefaultSettingsClick switchListener;
	final Dialog dialog;
	
	DialogCancelListener(DefaultSettingsClick switchListener, Dialog dialog) {
		this.switchListener = switchListener;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
	    dialog.dismiss();
	}
}
