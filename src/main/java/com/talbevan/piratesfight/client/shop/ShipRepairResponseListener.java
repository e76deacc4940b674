/*
 * Moves the ship-repair reply onto the UI thread. A ShipRepairResponse goes to ShipRepairRunnable
 * and an error goes to ActionErrorRunnable. Both are built with this listener, so they can reach
 * its owner, ship and confirm flag.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ShipRepairResponse;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

class ShipRepairResponseListener implements ServerResponseListener {

    final FleetTabView owner;
    final Ship ship;
    final boolean confirm;

    ShipRepairResponseListener(FleetTabView owner, Ship ship, boolean confirm) {
        this.owner = owner;
        this.ship = ship;
        this.confirm = confirm;
    }

    public void onResponse(Object response) {
        // The cast throws ClassCastException if the reply is of another type.
        postShipRepairResponse((ShipRepairResponse) response);
    }

    public void postShipRepairResponse(ShipRepairResponse response) {
        owner.activity.runOnUiThread(new ShipRepairRunnable(this, response));
    }

    public void onError(ErrorResponse response) {
        owner.activity.runOnUiThread(new ActionErrorRunnable(this, response));
    }
}
