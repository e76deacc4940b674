package com.talbevan.piratesfight.client.gui.options;

import android.app.Dialog;
import android.view.View;

/**
 * The close button of the fight result's magic info dialog: closes the dialog.
 */
class MagicInfoCloseListener implements View.OnClickListener {
	final FightResultPanel owner;
	final Dialog dialog;

	MagicInfoCloseListener(FightResultPanel owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
