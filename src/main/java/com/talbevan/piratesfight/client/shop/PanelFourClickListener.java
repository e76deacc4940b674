/*
 * Opens the modification list for the fourth panel. It stores cannonBoardView as
 * screen.shipInfoButton, hides the modules view, shows the progress indicator, loads progress tree 1, then
 * shows modificationsScroll.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class PanelFourClickListener implements View.OnClickListener {
    final ShipsAndSettingsTab screen;

    PanelFourClickListener(ShipsAndSettingsTab startupSettingsScreen) {
        this.screen = startupSettingsScreen;
    }

    @Override
    public void onClick(View view) {
        // The panel view is stored on the screen before the tree loads.
        screen.shipInfoButton = screen.cannonBoardView;
        screen.shipInfoModulesView.setVisibility(View.GONE);
        screen.activity.setProgressVisible(true);
        screen.loadProgressTree1();
        screen.modificationsScroll.setVisibility(View.VISIBLE);
    }
}
