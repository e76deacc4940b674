/*
 * Click listener that dismisses the dialog passed to its constructor whenever the view it is
 * attached to is clicked.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener {

	DialogCloseListener(GameEntryController owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}

	final Dialog dialog;
	final GameEntryController owner;
}
