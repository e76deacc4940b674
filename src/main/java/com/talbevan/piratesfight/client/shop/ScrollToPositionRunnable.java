/*
 * Scrolls shipsScroller horizontally to selectedShipOffset with y fixed at 0, reading the offset
 * when it runs rather than when it is constructed.
 */
package com.talbevan.piratesfight.client.shop;

class ScrollToPositionRunnable implements Runnable {
    final ShipsAndSettingsTab screen;

    ScrollToPositionRunnable(ShipsAndSettingsTab startupSettingsScreen) {
        this.screen = startupSettingsScreen;
    }

    @Override
    public void run() {
        screen.shipsScroller.scrollTo(screen.selectedShipOffset, 0);
    }
}
