/*
 * Holds the arguments of setDefaultShip until the server answers the ship-to-default request. It
 * then moves handling onto the activity's UI thread: ShipToDefaultSuccessTask for a reply and
 * ShipToDefaultErrorTask for an error. Those tasks read these fields directly, so the fields are
 * all the context the follow-up has.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ShipToDefaultResponse;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

class ShipToDefaultCallback implements ServerResponseListener {
    final GameEntryController controller;
    final TabsMainActivity activity;
    final View view;
    final Ship ship;
    /**
     * Position of the ship in the menu, passed to selectShip; the success task derives the stored
     * ship index separately, from shipId.
     */
    final int index;
    final long shipId;
    /**
     * When true, a successful switch goes on into enterLocation with locationId and
     * locationEnterMode.
     */
    final boolean enterGame;
    final long locationId;
    final LocationEnterMode locationEnterMode;
    ShipToDefaultCallback(GameEntryController controller, TabsMainActivity activity, View view, Ship ship, int index, long shipId, boolean enterGame, long locationId, LocationEnterMode locationEnterMode) {
        this.controller = controller;
        this.activity = activity;
        this.view = view;
        this.ship = ship;
        this.index = index;
        this.shipId = shipId;
        this.enterGame = enterGame;
        this.locationId = locationId;
        this.locationEnterMode = locationEnterMode;
    }

    @Override
    public void onResponse(Object o) {
        // The cast relies on the request having been queued with ShipToDefaultResponse.class, as
        // setDefaultShip does.
        handleResponse((ShipToDefaultResponse) o);
    }

    public void handleResponse(ShipToDefaultResponse response) {
        // The task updates menus and ship lists, so it is posted to the UI thread instead of
        // running on the thread that delivered the reply.
        activity.runOnUiThread(new ShipToDefaultSuccessTask(this, response));
    }

    @Override
    public void onError(final ErrorResponse response) {
        activity.runOnUiThread(new ShipToDefaultErrorTask(this, response));
    }
}
