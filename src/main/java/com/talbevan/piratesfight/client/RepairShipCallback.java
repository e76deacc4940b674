/*
 * Receives the result of a ship repair request and forwards both success and error to the UI
 * thread. It carries the ship, the entry mode, the location id and the refresh flag that
 * RepairShipResultRunnable uses to resume entering a game.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ShipRepairResponse;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

class RepairShipCallback implements ServerResponseListener {
    final Activity activity;
    final Ship ship;
    final LocationEnterMode mode;
    /**
     * After a successful repair, refresh is stored per ship as the auto-repair setting.
     */
    final boolean refresh;
    /**
     * locationId is read only in PLAY_QUEST mode.
     */
    final long locationId;
    final GameEntryController manager;

    RepairShipCallback(GameEntryController manager, Activity activity, Ship ship, boolean refresh, LocationEnterMode mode, long locationId) {
        this.manager = manager;
        this.activity = activity;
        this.ship = ship;
        this.refresh = refresh;
        this.mode = mode;
        this.locationId = locationId;
    }

    @Override
    public void onResponse(Object response) {
        handleRepairResponse((ShipRepairResponse) response);
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        activity.runOnUiThread(new RepairShipErrorRunnable(this, errorResponse));
    }

    public void handleRepairResponse(final ShipRepairResponse r) {
        activity.runOnUiThread(new RepairShipResultRunnable(this, r));
    }

}
