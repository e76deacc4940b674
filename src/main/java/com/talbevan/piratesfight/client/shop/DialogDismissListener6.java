/*
 * Click handler that closes the dialog passed to its constructor and has no other effect.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener6 implements View.OnClickListener {

	final ShopPanel tab;
	final Dialog dialog;

	DialogDismissListener6(final ShopPanel tabValue, final Dialog dialogValue) {
		tab = tabValue;
		dialog = dialogValue;
	}

	@Override
	public void onClick(final View arg0) {
		dialog.dismiss();
	}

}
