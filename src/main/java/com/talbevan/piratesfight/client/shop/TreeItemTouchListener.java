/*
 * Touch handler for a tree goods item. On press it stores the view as the panel's pending click
 * view and sets pendingClick. On release it opens the item's dialog with the goods, the tree item
 * and the ship goods.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;

class TreeItemTouchListener implements View.OnTouchListener {

	final ShopPanel tab;
	final View view;
	final Goods goods;
	final TreeItem treeItem;
	final ShipGoods shipGoods;

	TreeItemTouchListener(final ShopPanel tabValue, final View viewValue, final Goods goodsValue, final TreeItem treeItemValue, final ShipGoods shipGoodsValue) {
		tab = tabValue;
		view = viewValue;
		goods = goodsValue;
		treeItem = treeItemValue;
		shipGoods = shipGoodsValue;
	}

	@Override
	public boolean onTouch(final View arg0, final MotionEvent arg1) {
		// getAction is compared unmasked, so only plain down and up events match; move and cancel
		// events change nothing.
		switch (arg1.getAction()) {
			case MotionEvent.ACTION_UP:
				tab.showInnerShipDialog(goods, treeItem, shipGoods);
				break;
			case MotionEvent.ACTION_DOWN:
				tab.pendingClickView = view;
				tab.pendingClick = true;
				break;
		}
		// The event is not consumed, so the view's other handlers still see it.
		return false;
	}

}
