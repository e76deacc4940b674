/*
 * Applies a ship repair result on the UI thread. It reads the ship, the confirm flag and the
 * enclosing view from its ShipRepairResponseListener owner, and the status from the response.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.client.ShipRepairResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.hints.AutoRepairPrefs;

class ShipRepairRunnable implements Runnable  {
    final ShipRepairResponseListener owner;
    final ShipRepairResponse response;

    ShipRepairRunnable(ShipRepairResponseListener owner, final ShipRepairResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        switch (response.getShipRepairStatus()){
            case OK:
                // The confirm flag is saved as this ship's auto-repair preference, keyed by ship
                // id, only after the server reports OK.
                AutoRepairPrefs.setAutoRepairEnabled(owner.owner.activity, owner.ship.getId(), owner.confirm);
                // The repair is mirrored locally as full health and a zero repair price before the
                // fleet is sent READY with argument 0.
                owner.ship.setCurrentHealth(owner.ship.getMaxHealth());
                owner.ship.setPriceRepair(0);
                owner.owner.sendFleetAction(FleetAction.READY, 0l);
                break;
            case NO_MONEY:
                owner.owner.showNoMoneyDialog(owner.owner.activity);
                break;
            case ERROR:
                // The popup text is the status constant's own name.
                owner.owner.app.showPopup(owner.owner.activity, response.getShipRepairStatus().name());
                break;
        }
    }
}
