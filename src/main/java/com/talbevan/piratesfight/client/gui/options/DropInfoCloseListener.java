package com.talbevan.piratesfight.client.gui.options;

import android.app.Dialog;
import android.view.View;

/**
 * The close button of the fight result's drop info dialog: closes the dialog.
 */
class DropInfoCloseListener implements View.OnClickListener {
	final FightResultPanel owner;
	final Dialog dialog;

	DropInfoCloseListener(FightResultPanel owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
