/*
 * Handles a fight click. A player in a fleet sends a READY fleet action with member id 0 and shows
 * the fleet view. A player outside a fleet gets the waiting indicator and the auto-fight: its wait
 * dialog, then the battle with its teams.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.warships.PiratesFightApp;

class FightClickListener implements View.OnClickListener {

    final FleetTabView owner;

    FightClickListener(FleetTabView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        final ClientData data = PiratesFightApp.getInstance().getClientData();

        if (data.getFleetInfo().isInFleet()) {
            owner.sendFleetAction(FleetAction.READY, 0);
            owner.showFleet();
        } else {
            owner.activity.setProgressVisible(true);
            owner.activity.getUiHelper().startAutoFight(owner.activity);
        }
    }
}
