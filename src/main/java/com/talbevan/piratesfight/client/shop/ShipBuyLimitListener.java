/*
 * Guards adding ship goods to the tree against the ship limit, read from the app-wide client data
 * instance. When the goods are ships and the owned count has reached the limit, the panel shows
 * the buy-new-place dialog and this dialog stays open; otherwise the item is added and the dialog
 * closes.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;
import com.talbevan.warships.PiratesFightApp;

class ShipBuyLimitListener implements View.OnClickListener {

	final ShipGoods element;
	final Dialog d;
	final TreeItem item;
	final ShopPanel shopPanel;

	ShipBuyLimitListener(ShopPanel shopPanel, ShipGoods element, TreeItem item,
			Dialog d) {
		this.shopPanel = shopPanel;
		this.element = element;
		this.item = item;
		this.d = d;
	}

	@Override
	public void onClick(View v) {

		ClientData clientData = PiratesFightApp.getInstance()
				.getClientData();
		// For example 4 ships with a limit of 5 passes, while 5 ships with a limit of 5 is
		// blocked.
		if (element.getGoodsType() == GoodsType.SHIPS
				&& clientData.getShipList().size() >= clientData.getShipLimit())
			shopPanel.showBuyNewPlaceDialog();
		else {
			shopPanel.addTreeItem(element, item.getId());
			d.dismiss();
		}
	}
}
