/*
 * Click handler that only closes the given dialog; the stored SocialTab is never read here.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class SocialDeleteMessageCloseListener implements View.OnClickListener {
	final SocialTab activity;
	final Dialog dialog;

	SocialDeleteMessageCloseListener(final SocialTab aThis, final Dialog dialog) {
		super();
		this.activity = aThis;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
	}
}
