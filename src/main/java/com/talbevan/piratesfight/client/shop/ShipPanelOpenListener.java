/*
 * Switches the shop from its content list to the ship info screen for the given ship. The selected
 * ship and shipInfoOpen are set before the base tab is clicked programmatically, so both are in
 * place when its handler runs; then info view and header show, the content wrapper hides and the
 * dialog closes.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;
import com.talbevan.warships.R;

class ShipPanelOpenListener implements View.OnClickListener {

	final ShipGoods element;
	final Dialog d;
	final ShopPanel shopPanel;

	ShipPanelOpenListener(ShopPanel shopPanel, ShipGoods element, Dialog d) {
		this.shopPanel = shopPanel;
		this.element = element;
		this.d = d;
	}

	@Override
	public void onClick(View v) {
		shopPanel.selectedShipGoods = element;
		shopPanel.shipInfoOpen = true;
		shopPanel.shipInfoBase.performClick();
		shopPanel.shipInfoView.setVisibility(View.VISIBLE);
		shopPanel.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		shopPanel.headerContainer.setVisibility(View.VISIBLE);
		shopPanel.shopContentWrapper.setVisibility(View.GONE);
		d.dismiss();

	}
}
