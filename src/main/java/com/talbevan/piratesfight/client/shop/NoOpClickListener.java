/*
 * A click listener whose onClick has no body, so clicking its view does nothing.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final ShipsAndSettingsTab screen;

    NoOpClickListener(ShipsAndSettingsTab shipsTab) {
        this.screen = shipsTab;
    }

    @Override
    public void onClick(View view) {
        //do nothing
    }
}
