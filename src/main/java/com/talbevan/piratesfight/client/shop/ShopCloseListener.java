/*
 * When clicked, dismisses the dialog it holds; nothing else on the shop panel is changed.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class ShopCloseListener implements View.OnClickListener {
	final ShopPanel shopPanel;
	final Dialog d;

	ShopCloseListener(ShopPanel shopPanel, Dialog d) {
		this.shopPanel = shopPanel;
		this.d = d;
	}

	@Override
	public void onClick(View v) {
		d.dismiss();
	}
}
