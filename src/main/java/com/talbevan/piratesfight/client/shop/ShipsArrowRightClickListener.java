/*
 * Click listener of the arrow at the right end of the ship carousel: scrolls the carousel on by
 * one ship item.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class ShipsArrowRightClickListener implements View.OnClickListener {
    final ShipsAndSettingsTab screen;

    ShipsArrowRightClickListener(ShipsAndSettingsTab screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.shipsScroller.smoothScrollBy(screen.shipItemWidth, 0);
    }
}
