/*
 * Dismisses the dialog passed to its constructor whenever the bound view is clicked, and does
 * nothing more.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class ConfirmDismissListener implements View.OnClickListener {

	final Dialog d;
	final ShopPanel shopPanel;

	ConfirmDismissListener(ShopPanel shopPanel, Dialog d) {
		this.shopPanel = shopPanel;
		this.d = d;
	}

	@Override
	public void onClick(View v) {
		d.dismiss();

	}
}
