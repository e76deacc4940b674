/*
 * Click handler that dismisses its dialog and performs no other action on the shop panel.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class ExitDialogListener implements View.OnClickListener {

	final Dialog d;
	final ShopPanel shopPanel;

	ExitDialogListener(ShopPanel shopPanel, Dialog d) {
		this.shopPanel = shopPanel;
		this.d = d;
	}

	@Override
	public void onClick(View v) {
		d.dismiss();

	}
}
