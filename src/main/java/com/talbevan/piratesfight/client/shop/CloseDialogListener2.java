package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog on click; no other state changes.
 */
class CloseDialogListener2 implements View.OnClickListener {
	final Dialog d;
	final ShopPanel shopPanel;

	 CloseDialogListener2(ShopPanel shopPanel, Dialog d) {

		this.shopPanel = shopPanel;
		this.d = d;
	}

	@Override
	public void onClick(View v) {
		d.dismiss();

	}
}
