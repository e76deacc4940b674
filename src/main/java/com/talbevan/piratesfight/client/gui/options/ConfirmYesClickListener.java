/*
 * Yes button of the restore-defaults confirmation. It writes the app's default settings, closes
 * the options window and the confirmation, then reloads the option flags and builds the options
 * window again.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.app.Dialog;
import android.view.View;

import com.talbevan.warships.PiratesFightApp;

class ConfirmYesClickListener implements View.OnClickListener {

	final DefaultSettingsClickListener parent;
	final Dialog dialog;
	
	ConfirmYesClickListener(DefaultSettingsClickListener parent, Dialog confirmDialog) {
		this.parent = parent;
		this.dialog = confirmDialog;
	}

	public void onClick(View v) {
		PiratesFightApp.getInstance().applyDefaultSettings(parent.owner.settingsStore, parent.owner.activity, true, parent.owner.views);
		parent.dialog.dismiss();
		dialog.dismiss();
		// Reloading must come before show, so the rebuilt dialog draws its checkboxes from the
		// defaults just written rather than from the old in-memory flags.
		parent.owner.loadSettings();
		parent.owner.show();
	}
}
