/*
 * No button of the restore-defaults confirmation. It dismisses only the confirmation dialog, so
 * the options window beneath stays open and every setting is left unchanged.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.app.Dialog;
import android.view.View;

class ConfirmNoClickListener implements View.OnClickListener {

	final DefaultSettingsClickListener parent;
	final Dialog dialog;
	
	ConfirmNoClickListener(DefaultSettingsClickListener parent, Dialog confirmDialog) {
		this.parent = parent;
		this.dialog = confirmDialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
