package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;

class BuyLimitCheckListener implements View.OnClickListener {

	final Goods element;
	final Dialog d;
	final TreeItem item;
	final ShopPanel shopPanel;

	BuyLimitCheckListener(ShopPanel shopPanel, Goods element, TreeItem item,
			Dialog d) {
		this.shopPanel = shopPanel;
		this.element = element;
		this.item = item;
		this.d = d;
	}

	@Override
	public void onClick(View v) {
		ClientData clientData = shopPanel.app.getClientData();
		// This is the same ship limit check as in ShipBuyLimitListener, but client data comes from
		// the app. With 3 ships and a limit of 3 the dialog stays open.
		if (element.getGoodsType() == GoodsType.SHIPS
				&& clientData.getShipList().size() >= clientData.getShipLimit())
			shopPanel.showBuyNewPlaceDialog();
		else {
			shopPanel.addTreeItem(element, item.getId());
			d.dismiss();
		}

	}
}
