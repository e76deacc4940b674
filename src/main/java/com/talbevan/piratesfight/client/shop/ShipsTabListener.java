/*
 * Switches the ship info area to the base stats page. It refreshes the base stats and titles the
 * page with the current ship's name. It shows the subtitle, icon and base view, leaves only the
 * base button selected, and hides the modifications, modules, pirates and magic views.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

class ShipsTabListener implements View.OnClickListener {
    final ShipsAndSettingsTab screen;

    ShipsTabListener(ShipsAndSettingsTab startupSettingsScreen) {
        this.screen = startupSettingsScreen;
    }

    @Override
    public void onClick(View view) {
        screen.modificationsScroll.setVisibility(View.GONE);
        screen.refreshShipBaseStats();
        // The ship is looked up with ClientUtils.getShipIndex, which must be a valid index into
        // the client's ship list or get throws.
        Ship ship = screen.app.getClientData().getShipList().get(ClientUtils.getShipIndex());
        screen.titleView.setText(ship.getShipName());
        screen.subtitleView.setVisibility(View.VISIBLE);
        screen.iconView.setVisibility(View.VISIBLE);
        screen.shipInfoBaseView.setVisibility(View.VISIBLE);
        screen.shipInfoBaseButton.setSelected(true);

        // Each of the four tab handlers selects one button and view and clears the other three, so
        // exactly one page shows.
        screen.shipInfoModuleButton.setSelected(false);
        screen.shipInfoPiratesButton.setSelected(false);
        screen.shipInfoMagicButton.setSelected(false);

        screen.shipInfoModulesView.setVisibility(View.GONE);
        screen.shipInfoPiratesView.setVisibility(View.GONE);
        screen.shipInfoMagicView.setVisibility(View.GONE);
    }
}
