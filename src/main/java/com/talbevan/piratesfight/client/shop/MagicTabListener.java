/*
 * Switches the ship info screen to its magic tab: it first calls updateMagicToShipList, sets the
 * magic title, hides subtitle and icon, marks only the magic tab selected and shows its view while
 * hiding the modules, pirates and base views.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.warships.R;

class MagicTabListener implements View.OnClickListener {
	final ShopPanel shopPanel;

	MagicTabListener(ShopPanel shopPanel) {

		this.shopPanel = shopPanel;
	}

	@Override
	public void onClick(View v) {
		shopPanel.updateMagicToShipList();
		shopPanel.titleView.setText(shopPanel.activity.getString(R.string.shop_magic));
		shopPanel.subtitleView.setVisibility(View.GONE);
		shopPanel.iconView.setVisibility(View.GONE);
		shopPanel.shipInfoMagicView.setVisibility(View.VISIBLE);
		shopPanel.shipInfoMagic.setSelected(true);
		shopPanel.shipInfoModule.setSelected(false);
		shopPanel.shipInfoPirates.setSelected(false);
		shopPanel.shipInfoBase.setSelected(false);
		shopPanel.shipInfoModulesView.setVisibility(View.GONE);
		shopPanel.piratesInfoPanel.setVisibility(View.GONE);
		shopPanel.shipInfoBaseView.setVisibility(View.GONE);

	}
}
