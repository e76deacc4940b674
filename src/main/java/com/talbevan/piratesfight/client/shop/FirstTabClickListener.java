/*
 * Switches the profile screen to its settings view and makes the settings tab the only selected
 * one of the five tabs.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
    final ProfileScreen owner;

    FirstTabClickListener(ProfileScreen profileScreen) {
        this.owner = profileScreen;
    }

    @Override
    public void onClick(View view) {
        owner.showSettings();
        owner.playerTab.setSelected(false);
        owner.flagTab.setSelected(false);
        owner.awardsTab.setSelected(false);
        owner.settingsTab.setSelected(true);
        owner.statisticTab.setSelected(false);
    }
}
