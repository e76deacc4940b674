/*
 * On click, closes the dialog and asks the shop panel to open the tree whose title matches the
 * goods' title, handing over the held tree item as well.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;

class ConfirmTreeItemListener implements View.OnClickListener {

	final Dialog d;
	final Goods element;
	final TreeItem item;
	final ShopPanel shopPanel;

	ConfirmTreeItemListener(ShopPanel shopPanel, Dialog d, Goods element,
			TreeItem item) {
		this.shopPanel = shopPanel;
		this.d = d;
		this.element = element;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		d.dismiss();
		shopPanel.openTreeByTitle(element.getTitle(), item);

	}
}
