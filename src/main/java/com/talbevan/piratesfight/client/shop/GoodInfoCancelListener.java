/*
 * Dismisses the goods info dialog it holds when the bound view is clicked, with no further effect.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class GoodInfoCancelListener implements View.OnClickListener {
	final Dialog d;
	final ShopPanel shopPanel;

	GoodInfoCancelListener(ShopPanel shopPanel, Dialog d) {

		this.shopPanel = shopPanel;
		this.d = d;
	}

	@Override
	public void onClick(View v) {
		d.dismiss();
	}
}
