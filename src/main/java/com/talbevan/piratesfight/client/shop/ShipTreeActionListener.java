/*
 * Passes the ship goods and the tree item's id to the panel's showSaleDialog, then dismisses this
 * dialog, so the new dialog is requested before the old one closes.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;

class ShipTreeActionListener implements View.OnClickListener {

	final ShipGoods element;
	final Dialog d;
	final TreeItem item;
	final ShopPanel shopPanel;

	ShipTreeActionListener(ShopPanel shopPanel, ShipGoods element, TreeItem item,
			Dialog d) {
		this.shopPanel = shopPanel;
		this.element = element;
		this.item = item;
		this.d = d;
	}

	@Override
	public void onClick(View v) {

		shopPanel
				.showSaleDialog(element, item.getId());
		d.dismiss();

	}
}
