/*
 * Calls MarketUtils.removeTreeItem with 0, then reopens the tree whose title matches the goods'
 * title for the held item, and closes the dialog last.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;

class TreeItemRemoveListener implements View.OnClickListener {

	final Goods element;
	final Dialog d;
	final TreeItem item;
	final ShopPanel shopPanel;

	TreeItemRemoveListener(ShopPanel shopPanel, Goods element, TreeItem item,
			Dialog d) {
		this.shopPanel = shopPanel;
		this.element = element;
		this.item = item;
		this.d = d;
	}

	@Override
	public void onClick(View v) {
		MarketUtils.removeTreeItem(0l);
		shopPanel.openTreeByTitle(element.getTitle(), item);
		d.dismiss();

	}
}
