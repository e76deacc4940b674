package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;
import com.talbevan.warships.R;

class GoodsSelectListener implements View.OnClickListener {

	final Goods element;
	final Dialog d;
	final TreeItem item;
	final ShopPanel shopPanel;

	GoodsSelectListener(ShopPanel shopPanel, Goods element, TreeItem item,
			Dialog d) {
		this.shopPanel = shopPanel;
		this.element = element;
		this.item = item;
		this.d = d;
	}

	@Override
	public void onClick(View v) {
		// Ships open in the ship info panel, and all other goods show their tree. The cast holds
		// because only SHIPS goods reach this branch.
		if (element.getGoodsType() == GoodsType.SHIPS) {
			shopPanel.selectedShipGoods = (ShipGoods) element;
			// This sets shipInfoOpen, the same flag as the ship dialog's info button. It must come before
			// performClick, so the flag is in place when the tab handler runs.
			shopPanel.shipInfoOpen = true;
			shopPanel.shipInfoBase.performClick();
			shopPanel.shipInfoView.setVisibility(View.VISIBLE);
			shopPanel.headerView.setBackgroundDrawable(SoftResources
					.get(R.drawable.ship_info_panel));
			shopPanel.headerContainer.setVisibility(View.VISIBLE);
			shopPanel.shopContentWrapper.setVisibility(View.GONE);
		} else
			shopPanel.showGoodInfoDialog(item, element);
		// The dialog closes on both paths.
		d.dismiss();
	}
}
