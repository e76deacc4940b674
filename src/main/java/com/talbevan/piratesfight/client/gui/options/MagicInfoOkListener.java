package com.talbevan.piratesfight.client.gui.options;

import android.app.Dialog;
import android.view.View;

/**
 * The OK button of the fight result's magic info dialog: closes the dialog.
 */
class MagicInfoOkListener implements View.OnClickListener {
	final FightResultPanel owner;
	final Dialog dialog;

	MagicInfoOkListener(FightResultPanel owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
