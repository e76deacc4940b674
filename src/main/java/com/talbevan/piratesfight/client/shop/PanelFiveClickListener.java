/*
 * Opens the modification list for the fifth panel. It stores cannonFodderView as
 * screen.shipInfoButton, hides the modules view, shows the progress indicator, loads progress tree 5, then
 * shows modificationsScroll.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class PanelFiveClickListener implements View.OnClickListener {
    final ShipsAndSettingsTab screen;

    PanelFiveClickListener(ShipsAndSettingsTab startupSettingsScreen) {
        this.screen = startupSettingsScreen;
    }

    @Override
    public void onClick(View view) {
        // The panel view is stored on the screen before the tree loads.
        screen.shipInfoButton = screen.cannonFodderView;
        screen.shipInfoModulesView.setVisibility(View.GONE);
        screen.activity.setProgressVisible(true);
        screen.loadProgressTree5();
        screen.modificationsScroll.setVisibility(View.VISIBLE);
    }
}
