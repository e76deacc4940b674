/*
 * Switches the profile screen to its statistics view and marks the statistics tab as the only
 * selected one of the five tabs.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
    final ProfileScreen owner;

    SecondTabClickListener(ProfileScreen profileScreen) {
        this.owner = profileScreen;
    }

    @Override
    public void onClick(View view) {
        owner.showStatistics();
        owner.playerTab.setSelected(false);
        owner.flagTab.setSelected(false);
        owner.awardsTab.setSelected(false);
        owner.settingsTab.setSelected(false);
        owner.statisticTab.setSelected(true);
    }
}
