/*
 * OK button of the options window. It shows the HUD again and cancels the dialog, the same result
 * as pressing back in DialogKeyListener.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.app.Dialog;
import android.view.View;

class OkClickListener implements View.OnClickListener {

	final OptionsDialog owner;
	final Dialog dialog;
	
	OkClickListener(OptionsDialog owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		owner.activity.hud.setVisible(true);
		dialog.cancel();
	}
}
