/*
 * Applies a ship-repair result on the UI thread. On OK it saves the per-ship auto-repair setting,
 * marks the local Ship as fully healed with no repair price, and resumes the entry the repair was
 * started for, chosen by the callback's mode. NO_MONEY opens the no-repair dialog, and ERROR shows
 * the status name. The tutor path sends a further play request, and PlayTutorCallback handles its
 * reply.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.client.ShipRepairResponse;
import com.talbevan.piratesfight.client.bean.game.PlayRequest;
import com.talbevan.piratesfight.client.bean.game.PlayResponse;
import com.talbevan.piratesfight.client.hints.AutoRepairPrefs;
import com.talbevan.warships.PiratesFightApp;

class RepairShipResultRunnable implements Runnable {
    final RepairShipCallback callback;
    final ShipRepairResponse response;

    RepairShipResultRunnable(RepairShipCallback callback, ShipRepairResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        switch (response.getShipRepairStatus()) {
            case OK:
                // The refresh flag chosen when the repair started becomes the stored auto-repair
                // setting for this ship id.
                AutoRepairPrefs.setAutoRepairEnabled(
                        callback.activity, callback.ship.getId(), callback.refresh);

                callback.ship.setCurrentHealth(callback.ship.getMaxHealth());
                callback.ship.setPriceRepair(0);
                // allow repair ship -> start battle
                if (callback.mode == LocationEnterMode.PLAY) {
                    callback.manager.startGame(callback.activity);
                } else if (callback.mode == LocationEnterMode.AUTOFIGHT) {
                    callback.manager.startAutoFight(callback.activity);
                } else if (callback.mode == LocationEnterMode.PLAY_QUEST) {
                    callback.manager.startPlayAt(callback.activity, callback.locationId);
                } else if (callback.mode == LocationEnterMode.PLAY_TUTOR) {
                    // The play request carries the tutor battle level taken from the app's client
                    // data.
                    PlayRequest playRequest = new PlayRequest();
                    playRequest.setTutorBattleLevel(PiratesFightApp.getInstance().getClientData().getTutorBattleLevel());
                    callback.manager.connection.enqueue(new ServerRequest
                            (ServerConnection.playUrl, playRequest, PlayResponse.class, new PlayTutorCallback(this)));
                } else {
                    // Any other mode, including LAST_LOCATION, re-enters through
                    // enterBlockShipGame with false.
                    callback.manager.enterBlockShipGame(callback.activity, false);
                }
                break;
            case NO_MONEY:
                callback.manager.showNoRepairDialog(callback.activity);
                break;
            case ERROR:
                // ERROR shows the enum name itself, the text ERROR, rather than a localized
                // string. No branch here hides the progress indicator.
                PiratesFightApp.getInstance().showPopup(
                        callback.activity, response.getShipRepairStatus().name());
                break;
        }
    }
}
