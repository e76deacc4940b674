/*
 * Switches the shop to its pirates tab. The title shows the pirates label, and the subtitle and
 * icon are hidden. The pirates tab becomes the only selected tab, and only its content stays
 * visible.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.warships.R;

class ShopPanelPiratesTabListener implements View.OnClickListener {

	final ShopPanel tab;

	ShopPanelPiratesTabListener(final ShopPanel tabValue) {
		tab = tabValue;
	}

	@Override
	public void onClick(final View v) {
		// show the pirates tab and hide the other tabs' content
		tab.titleView.setText(tab.resources.getString(R.string.shop_pirates));
		tab.subtitleView.setVisibility(View.GONE);
		tab.iconView.setVisibility(View.GONE);

		tab.piratesInfoPanel.setVisibility(View.VISIBLE);
		tab.shipInfoPirates.setSelected(true);
		tab.shipInfoMagic.setSelected(false);
		tab.shipInfoModule.setSelected(false);
		tab.shipInfoBase.setSelected(false);

		tab.shipInfoModulesView.setVisibility(View.GONE);
		tab.shipInfoBaseView.setVisibility(View.GONE);
		tab.shipInfoMagicView.setVisibility(View.GONE);
	}

}
