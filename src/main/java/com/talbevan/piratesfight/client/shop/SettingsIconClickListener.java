/*
 * Click listener that switches the ships-and-settings tab to its settings page. It retitles the
 * header and hides the subtitle, icon, ship-info panels, main view and bottom menu, then binds the
 * settings views and shows them.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.warships.R;

class SettingsIconClickListener implements View.OnClickListener
{
	final ShipsAndSettingsTab owner;

	SettingsIconClickListener(ShipsAndSettingsTab owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		owner.titleView.setText(owner.resources.getString(R.string.settings));
		owner.subtitleView.setVisibility(View.GONE);
		owner.iconView.setVisibility(View.GONE);
		// shipInfoView is shown while its modules, base, magic and pirates views are all hidden.
		owner.shipInfoView.setVisibility(View.VISIBLE);
		owner.shipInfoModulesView.setVisibility(View.GONE);
		owner.shipInfoBaseView.setVisibility(View.GONE);
		owner.shipInfoMagicView.setVisibility(View.GONE);
		owner.shipInfoPiratesView.setVisibility(View.GONE);
		owner.mainView.setVisibility(View.GONE);
		owner.downMenu.setVisibility(View.GONE);
		
		// Binding happens before the view becomes visible, so it is filled in before it appears.
		owner.bindSettingsViews();
		owner.settingsView.setVisibility(View.VISIBLE);
	}
}
