/*
 * Switches the info area to the pirates page. The title is the shop_pirates string, the subtitle
 * and icon are hidden, and only the pirates button and view stay on.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.warships.R;

class ShopPiratesTabListener implements View.OnClickListener {
    final ShipsAndSettingsTab screen;

    ShopPiratesTabListener(ShipsAndSettingsTab startupSettingsScreen) {
        this.screen = startupSettingsScreen;
    }

    @Override
    public void onClick(View view) {
        screen.modificationsScroll.setVisibility(View.GONE);
        // Unlike the ship pages, nothing is refreshed before this view shows, and the header uses
        // a fixed string rather than a ship name.
        screen.titleView.setText(screen.resources.getString(R.string.shop_pirates));
        screen.subtitleView.setVisibility(View.GONE);
        screen.iconView.setVisibility(View.GONE);
        screen.shipInfoPiratesView.setVisibility(View.VISIBLE);
        screen.shipInfoPiratesButton.setSelected(true);

        screen.shipInfoMagicButton.setSelected(false);
        screen.shipInfoModuleButton.setSelected(false);
        screen.shipInfoBaseButton.setSelected(false);

        screen.shipInfoModulesView.setVisibility(View.GONE);
        screen.shipInfoBaseView.setVisibility(View.GONE);
        screen.shipInfoMagicView.setVisibility(View.GONE);
    }
}
