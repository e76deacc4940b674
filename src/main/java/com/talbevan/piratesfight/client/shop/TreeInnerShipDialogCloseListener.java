/*
 * Click handler for the inner ship dialog of the tree that only dismisses the dialog it was built
 * with.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class TreeInnerShipDialogCloseListener implements View.OnClickListener {
	final Dialog d;
	final ShopPanel shopPanel;

	 TreeInnerShipDialogCloseListener(ShopPanel shopPanel, Dialog d) {

		this.shopPanel = shopPanel;
		this.d = d;
	}

	@Override
	public void onClick(View v) {
		d.dismiss();

	}
}
