/*
 * On click, dismisses the Dialog passed to the constructor, whatever view was tapped.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class SocialHintCloseListener implements View.OnClickListener {
	final SocialTab panel;
	final Dialog dialog;

	SocialHintCloseListener(SocialTab panel, Dialog dialog) {
		this.panel = panel;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
