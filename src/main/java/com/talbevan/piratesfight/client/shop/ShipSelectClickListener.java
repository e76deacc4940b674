/*
 * Selects a ship through the activity's ship selector when its tile is clicked. It passes the tile
 * view, the ship, its index and the id looked up in ClientData, plus fixed false, 0L and
 * LocationEnterMode.NONE arguments.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.LocationEnterMode;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

class ShipSelectClickListener implements View.OnClickListener {
    final ShipsAndSettingsTab screen;
    final View view;
    final Ship ship;
    final int shipIndex;
    final ClientData data;

    ShipSelectClickListener(ShipsAndSettingsTab shipsTab, View shipView, Ship supportShip, int shipNumber, ClientData clientData) {
        this.screen = shipsTab;
        this.view = shipView;
        this.ship = supportShip;
        this.shipIndex = shipNumber;
        this.data = clientData;
    }

    @Override
    public void onClick(View view) {
        // Tests the stored tile view, not the clicked view passed in, and does nothing when that
        // tile is already selected.
        if (!this.view.isSelected()) {
            // The id comes from the ship list at shipIndex, so the index must lie within that
            // list, or get throws IndexOutOfBoundsException.
            screen.activity.getUiHelper().setDefaultShip(
                    screen.activity, this.view, this.ship, this.shipIndex, data.getShipList().get(this.shipIndex).getId(),
                    false, 0L, LocationEnterMode.NONE);
        }
    }
}
