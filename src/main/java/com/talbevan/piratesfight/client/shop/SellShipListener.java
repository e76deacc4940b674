/*
 * Sells a ship: after closing the dialog it calls the panel's purchase with the SALE action,
 * always the SHIPS goods type whatever the goods report, the GAMEMANEY money type, a quantity of 1
 * and the stored goods id.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.hints.MoneyType;
import com.talbevan.piratesfight.client.activity.tabs.shop.ShopAction;

class SellShipListener implements View.OnClickListener {

	final Dialog d;
	final Goods element;
	final long goodsId;
	final ShopPanel shopPanel;

	SellShipListener(ShopPanel shopPanel, Dialog d, Goods element, long goodsId) {

		this.shopPanel = shopPanel;
		this.d = d;
		this.element = element;
		this.goodsId = goodsId;
	}

	@Override
	public void onClick(View v) {
		d.dismiss();
		shopPanel.purchaseGoods(GoodsType.SHIPS, MoneyType.GAMEMANEY, element,
				1, ShopAction.SALE, goodsId);
	}
}
