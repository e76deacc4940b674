/*
 * Starts a battle through ShipsAndSettingsTab whenever the attached view is clicked, with no
 * checks of its own.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class ProceedClickListener implements View.OnClickListener {
    final ShipsAndSettingsTab screen;

    ProceedClickListener(ShipsAndSettingsTab startupSettingsScreen) {
        this.screen = startupSettingsScreen;
    }

    @Override
    public void onClick(View view) {
        screen.startBattle();
    }
}
