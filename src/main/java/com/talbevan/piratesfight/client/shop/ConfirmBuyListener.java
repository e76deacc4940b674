/*
 * Confirms adding goods to the tree: on click the dialog is closed, then the shop panel adds the
 * goods as a tree item under the id of the held tree item.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;

class ConfirmBuyListener implements View.OnClickListener {
	final Dialog d;
	final Goods element;
	final TreeItem item;
	final ShopPanel shopPanel;

	ConfirmBuyListener(ShopPanel shopPanel, Dialog d, Goods element,
			TreeItem item) {

		this.shopPanel = shopPanel;
		this.d = d;
		this.element = element;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		d.dismiss();
		shopPanel.addTreeItem(element, item.getId());
	}
}
