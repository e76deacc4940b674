/*
 * Opens the tree of the held ship goods by passing its id to the panel's openShipTree, then closes
 * the dialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;

class ShipIdActionListener implements View.OnClickListener {

	final ShipGoods element;
	final Dialog d;
	final ShopPanel shopPanel;

	ShipIdActionListener(ShopPanel shopPanel, ShipGoods element, Dialog d) {
		this.shopPanel = shopPanel;
		this.element = element;
		this.d = d;
	}

	@Override
	public void onClick(View v) {
		shopPanel.openShipTree(element.getId());
		d.dismiss();

	}
}
