/*
 * Buy flow paid with REALMONEY: the dialog is closed first, then the shop panel purchases one unit
 * of the goods with the BUY action and the stored goods id.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.hints.MoneyType;
import com.talbevan.piratesfight.client.activity.tabs.shop.ShopAction;

class RealMoneyBuyListener implements View.OnClickListener {

	final Dialog d;
	final Goods element;
	final long goodsId;
	final ShopPanel shopPanel;

	RealMoneyBuyListener(ShopPanel shopPanel, Dialog d, Goods element,
			long goodsId) {

		this.shopPanel = shopPanel;
		this.d = d;
		this.element = element;
		this.goodsId = goodsId;
	}

	@Override
	public void onClick(View v) {
		d.dismiss();
		shopPanel.purchaseGoods(element.getGoodsType(), MoneyType.REALMONEY,
				element, 1, ShopAction.BUY, goodsId);
	}
}
