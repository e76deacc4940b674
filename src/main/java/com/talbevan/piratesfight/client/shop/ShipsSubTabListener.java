/*
 * Switches the ship info area to the modules page after refreshing the module data. The header
 * shows the current ship's name with the subtitle and icon visible, and the base, pirates and
 * magic buttons and views are cleared.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

class ShipsSubTabListener implements View.OnClickListener {
    final ShipsAndSettingsTab screen;

    ShipsSubTabListener(ShipsAndSettingsTab startupSettingsScreen) {
        this.screen = startupSettingsScreen;
    }

    @Override
    public void onClick(View view) {
        screen.modificationsScroll.setVisibility(View.GONE);
        // modificationsScroll has already been hidden, so leaving a panel's modification list for
        // this page closes that list.
        screen.refreshShipModules();
        // Uses the same index lookup as the base stats tab; an index outside the ship list throws.
        Ship ship = screen.app.getClientData().getShipList().get(ClientUtils.getShipIndex());
        screen.titleView.setText(ship.getShipName());
        screen.subtitleView.setVisibility(View.VISIBLE);
        screen.iconView.setVisibility(View.VISIBLE);
        screen.shipInfoModulesView.setVisibility(View.VISIBLE);
        screen.shipInfoModuleButton.setSelected(true);

        screen.shipInfoPiratesButton.setSelected(false);
        screen.shipInfoMagicButton.setSelected(false);
        screen.shipInfoBaseButton.setSelected(false);
        screen.shipInfoBaseView.setVisibility(View.GONE);
        screen.shipInfoPiratesView.setVisibility(View.GONE);
        screen.shipInfoMagicView.setVisibility(View.GONE);
    }
}
