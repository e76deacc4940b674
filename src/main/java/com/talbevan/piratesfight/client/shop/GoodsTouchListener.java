/*
 * Touch handler for a ship goods item. On press it records the touched view as the panel's pressed
 * view and marks a touch as active. On release it opens the ship dialog for the item and
 * its tree item.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;

class GoodsTouchListener implements View.OnTouchListener {

	final ShopPanel tab;
	final View view;
	final Goods goods;
	final TreeItem treeItem;

	GoodsTouchListener(final ShopPanel tabValue, final View viewValue, final Goods goodsValue, final TreeItem treeItemValue) {
		tab = tabValue;
		view = viewValue;
		goods = goodsValue;
		treeItem = treeItemValue;
	}

	@Override
	public boolean onTouch(final View arg0, final MotionEvent arg1) {
		switch (arg1.getAction()) {
			case MotionEvent.ACTION_UP:
				// goods must be a ShipGoods, or the cast throws ClassCastException.
				tab.showShipDialog((ShipGoods) goods, treeItem);
				break;
			case MotionEvent.ACTION_DOWN:
				tab.pendingClickView = view;
				tab.pendingClick = true;
				break;
		}
		// Returning false leaves the event unconsumed, so other handling on the view still runs.
		return false;
	}

}
