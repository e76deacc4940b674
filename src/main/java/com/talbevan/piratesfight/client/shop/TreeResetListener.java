/*
 * Calls MarketUtils.clearTrees before reopening the tree by the ship goods' title with the held
 * item, so the clear is done before the tree is opened again; the dialog closes last.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;

class TreeResetListener implements View.OnClickListener {

	final ShipGoods element;
	final Dialog d;
	final TreeItem item;
	final ShopPanel shopPanel;

	TreeResetListener(ShopPanel shopPanel, ShipGoods element, TreeItem item,
			Dialog d) {
		this.shopPanel = shopPanel;
		this.element = element;
		this.item = item;
		this.d = d;
	}

	@Override
	public void onClick(View v) {
		MarketUtils.clearTrees();
		shopPanel.openTreeByTitle(element.getTitle(), item);
		d.dismiss();

	}
}
