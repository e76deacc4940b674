/*
 * Applies the result of buying an extra ship place on the UI thread, choosing what to do from the
 * response status alone.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientDataUpdateType;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipBuyNewPlaceResponse;
import com.talbevan.warships.R;

class ShipBuyNewPlaceTask implements Runnable {
    final ErrorReporter handler;

    final ShipBuyNewPlaceResponse response;

    ShipBuyNewPlaceTask(ErrorReporter handler, ShipBuyNewPlaceResponse response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void run() {
        switch (response.getStatus()) {
            case OK:
                handler.owner.app.showPopup(handler.owner.activity, handler.owner.resources.getString(R.string.newPlaceBought));
                // On OK the local ship limit is raised by one without fetching it again; for
                // example, a limit of 5 becomes 6. The data is then stored back, and the activity
                // refreshes client data with UPDATE_ALL_WITHOUT_GO0DS.
                ClientData data = handler.owner.app.getClientData();
                data.setShipLimit(data.getShipLimit() + 1);
                handler.owner.app.saveClientData(data);
                handler.owner.activity.requestClientData(ClientDataUpdateType.UPDATE_ALL_WITHOUT_GO0DS);
                break;
            case NO_MONEY:
                // NO_MONEY opens the dialog manager's no-money dialog instead of a plain message;
                // any status other than the three listed does nothing.
                handler.owner.activity.getUiHelper().showNoPearlsDialog(handler.owner.activity);
                break;
            case CANCELED:
                handler.owner.app.showPopup(handler.owner.activity, handler.owner.resources.getString(R.string.newPlaceCanceled));
                break;
        }
    }
}
