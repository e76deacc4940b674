/*
 * Opens the modification list for the third panel. It stores cannonBowView as
 * screen.shipInfoButton, hides the modules view, shows the progress indicator, loads progress tree 3, then
 * shows modificationsScroll.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class PanelThreeClickListener implements View.OnClickListener {
    final ShipsAndSettingsTab screen;

    PanelThreeClickListener(ShipsAndSettingsTab startupSettingsScreen) {
        this.screen = startupSettingsScreen;
    }

    @Override
    public void onClick(View view) {
        // The panel view is stored on the screen before the tree loads.
        screen.shipInfoButton = screen.cannonBowView;
        screen.shipInfoModulesView.setVisibility(View.GONE);
        screen.activity.setProgressVisible(true);
        screen.loadProgressTree3();
        screen.modificationsScroll.setVisibility(View.VISIBLE);
    }
}
