/*
 * Applies a ship-to-default reply on the UI thread. On OK it selects the ship in the menu, marks
 * as default only the ships whose id equals shipId, stores the index of the default ship and, when
 * asked, continues into enterLocation. IN_BATTLE opens the fleet dialog instead, and any other
 * result shows a ship-not-selected popup.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.client.ShipToDefaultResponse;
import com.talbevan.piratesfight.client.bean.client.TypeResponseToDefault;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class ShipToDefaultSuccessTask implements Runnable {
    final ShipToDefaultCallback callback;
    final ShipToDefaultResponse response;
    ShipToDefaultSuccessTask(ShipToDefaultCallback callback, ShipToDefaultResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        ClientData clientData = PiratesFightApp.getInstance().getClientData();
        if (response.getTypeResponseDefault() == TypeResponseToDefault.OK) {
            callback.activity.getMenuController().selectShip(callback.view, callback.ship, callback.index);
            // Every ship's flag is rewritten, so the previous default loses it. If two ships
            // shared the id, the later index would win; if none matches, the stored index is left
            // unchanged.
            for (int i = 0; i < clientData.getShipList().size(); i++) {
                Ship ship = (Ship) clientData.getShipList().get(i);
                ship.setDefaultShip(ship.getId() == callback.shipId);
                if (ship.isDefaultShip()) {
                    ClientUtils.setShipIndex(i);
                }
            }
            // Entry starts only after the flags and the stored index are updated.
            if (callback.enterGame)
                callback.controller.enterLocation(callback.activity, callback.locationId, callback.locationEnterMode);
        } else if (response.getTypeResponseDefault() == TypeResponseToDefault.IN_BATTLE) {
            callback.controller.showFleetDialog(callback.activity, callback.view, callback.ship, callback.index);
        } else
            PiratesFightApp.getInstance().showPopup(callback.activity, callback.controller.resources.getString(R.string.shipNotSelected));
    }
}
