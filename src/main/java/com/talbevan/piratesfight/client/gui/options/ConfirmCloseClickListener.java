/*
 * Close button of the restore-defaults confirmation window. It dismisses only the confirmation
 * dialog, so the options window underneath stays open and no setting changes.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.app.Dialog;
import android.view.View;

class ConfirmCloseClickListener implements View.OnClickListener {

	final DefaultSettingsClickListener parent;
	final Dialog dialog;
	
	ConfirmCloseClickListener(DefaultSettingsClickListener parent, Dialog confirmDialog) {
		this.parent = parent;
		this.dialog = confirmDialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
