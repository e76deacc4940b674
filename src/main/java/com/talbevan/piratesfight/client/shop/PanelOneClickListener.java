/*
 * Opens the modification list for the first panel. It stores panelOneView as
 * screen.shipInfoButton, hides the modules view, shows the progress indicator, loads progress tree 2, then
 * shows modificationsScroll.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class PanelOneClickListener implements View.OnClickListener {
    final ShipsAndSettingsTab screen;

    PanelOneClickListener(ShipsAndSettingsTab startupSettingsScreen) {
        this.screen = startupSettingsScreen;
    }

    @Override
    public void onClick(View view) {
        screen.shipInfoButton = screen.sailView;
        screen.shipInfoModulesView.setVisibility(View.GONE);
        screen.activity.setProgressVisible(true);
        // Panels map to trees out of order: one to 2, two to 4, three to 3, four to 1 and five to
        // 5.
        screen.loadProgressTree2();
        screen.modificationsScroll.setVisibility(View.VISIBLE);
    }
}
