/*
 * Applies a server reply to a fleet action on the UI thread. It uses the action, member id and
 * screen held by the FleetActionCallback that created it. An OK reply finishes the requested
 * action. The battle and balancer statuses show a popup and set the ready tag to NOT_READY, and
 * SHIP_NOT_REPAIR opens the repair dialog with the reply's repair price.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.fleet.ClientStatus;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class FleetActionRunnable implements Runnable {

    final FleetActionCallback owner;
    final FleetActionResponse response;

    FleetActionRunnable(FleetActionCallback owner, FleetActionResponse response) {
        this.owner = owner;
        this.response = response;
    }

    public void run() {

        // Statuses without a case here leave the screen untouched, including pendingRefresh.
        switch (response.getStatus()) {

            case OK:

                switch (owner.action) {
                    case REMOVE_FLEET_MEMBER:
                        // A memberId of 0 clears the local player's own fleet flags, saves them,
                        // hides the voice indicator and hides the fleet. Any other id only
                        // re-enables the buttons and clears the ready tag.
                        if (owner.memberId == 0) {
                            final ClientData data = PiratesFightApp.getInstance().getClientData();
                            data.getFleetInfo().setInFleet(false);
                            data.getFleetInfo().setOwner(false);
                            owner.screen.app.saveClientData(data);
                            owner.screen.app.showPopup(owner.screen.activity, owner.screen.resources.getString(R.string.removeFleetMember));
                            owner.screen.activity.getFleetMicroView().setVisibility(View.GONE);
                            owner.screen.hideFleet();
                        }
                        owner.screen.activity.setTabsActive(true);
                        owner.screen.readyText.setTag(null);
                        break;

                    case REMOVE_FLEET:
                        owner.screen.activity.setTabsActive(true);
                        owner.screen.readyText.setTag(null);
                        break;
                }

                // Cleared for every OK reply, including actions with no case above, such as READY.
                owner.screen.pendingRefresh = false;
                break;

            case FLEET_IN_BATTLE:
                owner.screen.app.showPopup(owner.screen.activity, owner.screen.resources.getString(R.string.fleetStatusFleetInBattle));
                owner.screen.readyText.setTag(ClientStatus.NOT_READY);
                owner.screen.pendingRefresh = false;
                break;

            case FLEET_IN_BALANCER:
                owner.screen.app.showPopup(owner.screen.activity, owner.screen.resources.getString(R.string.fleetStatusFleetInBalancer));
                owner.screen.readyText.setTag(ClientStatus.NOT_READY);
                owner.screen.pendingRefresh = false;
                break;

            // Unlike the other cases, pendingRefresh is left set here while the repair dialog is
            // open.
            case SHIP_NOT_REPAIR:
                owner.screen.showRepairDialog(response.getPriceRepair());
                owner.screen.readyText.setTag(ClientStatus.NOT_READY);
                break;
        }
    }
}
