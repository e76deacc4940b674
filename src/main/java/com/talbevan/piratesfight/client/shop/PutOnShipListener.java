/*
 * Sends a PUT_ON_SHIP purchase of one unit of the goods with the GAMEMANEY money type; unlike the
 * buy listeners it passes the tree item's id rather than a goods id, and closes the dialog only
 * after the call.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.hints.MoneyType;
import com.talbevan.piratesfight.client.activity.tabs.shop.ShopAction;

class PutOnShipListener implements View.OnClickListener {

	final Goods element;
	final Dialog d;
	final TreeItem item;
	final ShopPanel shopPanel;

	PutOnShipListener(ShopPanel shopPanel, Goods element, TreeItem item, Dialog d) {
		this.shopPanel = shopPanel;
		this.element = element;
		this.item = item;
		this.d = d;
	}

	@Override
	public void onClick(View v) {
		shopPanel.purchaseGoods(element.getGoodsType(), MoneyType.GAMEMANEY,
				element, 1, ShopAction.PUT_ON_SHIP, item.getId());
		d.dismiss();
	}
}
