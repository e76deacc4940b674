/*
 * Turns a create-fleet status into user feedback on the UI thread. Each listed status shows its
 * own string as a popup, and OK also marks the saved client data as being in a fleet and owning
 * it. The create-fleet dialog is dismissed after the switch.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetResponse;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class CreateFleetStatusRunnable implements Runnable{
    private final CreateFleetHandler handler;
    private final CreateFleetResponse response;

    CreateFleetStatusRunnable(CreateFleetHandler handler, CreateFleetResponse response) {
        this.handler = handler;
        this.response = response;
    }


    @Override
    public void run() {
        switch (response.getStatus()) {
            case FLEET_CREATE_LEVEL_ERROR:
                PiratesFightApp.getInstance().showPopup(handler.activity, handler.activity.getResources().getString(R.string.fleetStatusFleetCreateLevel));
                break;
            case INVITES_LIMIT:
                PiratesFightApp.getInstance().showPopup(handler.activity, handler.activity.getResources().getString(R.string.fleetStatusLimit));
                break;
            case FLEET_ALREADY_EXIST:
                PiratesFightApp.getInstance().showPopup(handler.activity, handler.activity.getResources().getString(R.string.fleetStatusAlreadyExist));
                break;
            case PLAYER_IS_IN_FLEET:
                PiratesFightApp.getInstance().showPopup(handler.activity, handler.activity.getResources().getString(R.string.fleetStatusPlayerIsInFleet));
                break;
            case FLEET_OWNER_ERROR:
                PiratesFightApp.getInstance().showPopup(handler.activity, handler.activity.getResources().getString(R.string.fleetStatusPlayerIsInFleet));
                break;
            case YOUR_FLEET_IS_FULL:
                PiratesFightApp.getInstance().showPopup(handler.activity, handler.activity.getResources().getString(R.string.fleetStatusYourFleetIsFull));
                break;
            case FLEET_IS_FULL:
                PiratesFightApp.getInstance().showPopup(handler.activity, handler.activity.getResources().getString(R.string.fleetStatusFleetIsFull));
                break;
            case ERROR:
                PiratesFightApp.getInstance().showPopup(handler.activity, handler.activity.getResources().getString(R.string.fleetStatusFleetError));
                break;
            case FLEET_NOT_EXIST:
                PiratesFightApp.getInstance().showPopup(handler.activity, handler.activity.getResources().getString(R.string.fleetStatusNotExist));
                break;
            // OK shows the success popup first, then fetches the client data from the app, sets
            // both fleet flags to true and passes the object to saveClientData, so later reads of
            // client data see the player as a fleet owner.
            case OK:
                PiratesFightApp.getInstance().showPopup(handler.activity, handler.activity.getResources().getString(R.string.createFleetStatusOK));
                PiratesFightApp app = PiratesFightApp.getInstance();
                ClientData data = app.getClientData();
                data.getFleetInfo().setInFleet(true);
                data.getFleetInfo().setOwner(true);
                app.saveClientData(data);
                break;
        }
        // Dismissal sits outside the switch, so the dialog closes for every status, including any
        // status not listed above, for which no popup appears.
        handler.dialog.dismiss();
    }
}
