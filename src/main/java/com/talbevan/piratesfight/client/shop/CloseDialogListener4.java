/*
 * Click handler that dismisses the dialog given at construction and does nothing else.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener4 implements View.OnClickListener {

	final ShopPanel tab;
	final Dialog dialog;

	CloseDialogListener4(final ShopPanel tabVal, final Dialog dialogVal) {
		tab = tabVal;
		dialog = dialogVal;
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
	}

}
