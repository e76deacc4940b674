/*
 * Runs on the UI thread to report the outcome of creating a fleet. Each status picks one localized
 * message shown through app.showMessage, and only OK also updates the cached client data. The
 * dialog is dismissed after every status, including ones the switch does not list.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetResponse;
import com.talbevan.warships.R;

class CreateFleetResultRunnable implements Runnable {
    final CreateFleetDialogResponseListener parent;
    final CreateFleetResponse response;

    CreateFleetResultRunnable(
            final CreateFleetDialogResponseListener createFleetDialogResponseListener,
            final CreateFleetResponse response) {
        this.parent = createFleetDialogResponseListener;
        this.response = response;
    }

    @Override
    public void run() {
        // getStatus() must not be null, because switching on a null enum throws
        // NullPointerException and the dismiss at the end is then never reached.
        switch (response.getStatus()) {
            case OK: {
                parent.outerClass.app.showPopup(parent.outerClass.activity, parent.outerClass.resources.getString(R.string.createFleetStatusOK));
                // Marks the player locally as both a fleet member and its owner. The same
                // ClientData object returned by getClientData is then passed back to
                // saveClientData, so the app sees the change without another request.
                final ClientData data = parent.outerClass.app.getClientData();
                data.getFleetInfo().setInFleet(true);
                data.getFleetInfo().setOwner(true);
                parent.outerClass.app.saveClientData(data);
                break;
            }
            case INVITES_LIMIT:
                parent.outerClass.app.showPopup(parent.outerClass.activity, parent.outerClass.resources.getString(R.string.fleetStatusLimit));
                break;
            case FLEET_ALREADY_EXIST:
                parent.outerClass.app.showPopup(parent.outerClass.activity, parent.outerClass.resources.getString(R.string.fleetStatusAlreadyExist));
                break;
            case FLEET_NOT_EXIST:
                parent.outerClass.app.showPopup(parent.outerClass.activity, parent.outerClass.resources.getString(R.string.fleetStatusNotExist));
                break;
            case PLAYER_IS_IN_FLEET:
                parent.outerClass.app.showPopup(parent.outerClass.activity, parent.outerClass.resources.getString(R.string.fleetStatusPlayerIsInFleet));
                break;
            case YOUR_FLEET_IS_FULL:
                parent.outerClass.app.showPopup(parent.outerClass.activity, parent.outerClass.resources.getString(R.string.fleetStatusYourFleetIsFull));
                break;
            case FLEET_IS_FULL:
                parent.outerClass.app.showPopup(parent.outerClass.activity, parent.outerClass.resources.getString(R.string.fleetStatusFleetIsFull));
                break;
            case ERROR:
                parent.outerClass.app.showPopup(parent.outerClass.activity, parent.outerClass.resources.getString(R.string.fleetStatusFleetError));
                break;
            case FLEET_CREATE_LEVEL_ERROR:
                parent.outerClass.app.showPopup(parent.outerClass.activity, parent.outerClass.resources.getString(R.string.fleetStatusFleetCreateLevel));
                break;
            case FLEET_OWNER_ERROR:
                // FLEET_OWNER_ERROR shows the same fleetStatusPlayerIsInFleet text as
                // PLAYER_IS_IN_FLEET.
                parent.outerClass.app.showPopup(parent.outerClass.activity, parent.outerClass.resources.getString(R.string.fleetStatusPlayerIsInFleet));
                break;
            // Any other status shows no message but still reaches the dismiss below.
            default:
                break;
        }
        // The dismiss sits outside the switch so the dialog closes whatever the status; the
        // failure path in CreateFleetDialogErrorRunnable never reaches this line.
        parent.dialog.dismiss();
    }

}
