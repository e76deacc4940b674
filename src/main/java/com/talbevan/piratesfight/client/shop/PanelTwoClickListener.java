/*
 * Opens the modification list for the second panel. It stores armorView as screen.shipInfoButton,
 * hides the modules view, shows the progress indicator, loads progress tree 4, then shows
 * modificationsScroll.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class PanelTwoClickListener implements View.OnClickListener {
    final ShipsAndSettingsTab screen;

    PanelTwoClickListener(ShipsAndSettingsTab startupSettingsScreen) {
        this.screen = startupSettingsScreen;
    }

    @Override
    public void onClick(View view) {
        // The panel view is stored on the screen before the tree loads.
        screen.shipInfoButton = screen.armorView;
        screen.shipInfoModulesView.setVisibility(View.GONE);
        screen.activity.setProgressVisible(true);
        screen.loadProgressTree4();
        screen.modificationsScroll.setVisibility(View.VISIBLE);
    }
}
