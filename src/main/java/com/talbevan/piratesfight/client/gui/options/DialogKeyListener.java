/*
 * Handles keys on the options window, which is not cancelable. The back key shows the HUD again
 * and dismisses the window.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {

	final OptionsDialog owner;
	final Dialog dialog;

	DialogKeyListener(OptionsDialog owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean result = false;
		// Only back is consumed. Other keys return false, so the dialog's normal key handling
		// still applies to them.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			owner.activity.hud.setVisible(true);
			this.dialog.dismiss();
			result = true;
		}
		return result;
	}
}
