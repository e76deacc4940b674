/*
 * Click listener that calls showRemoveFleetDialog on the fleet tab; it does nothing else.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

final class DissolveSquadronClickListener implements View.OnClickListener {
    final FleetTabView fleetTab;
    DissolveSquadronClickListener(FleetTabView fleetTab) {
        this.fleetTab = fleetTab;
    }
    @Override
    public void onClick(View view) {
        fleetTab.showRemoveFleetDialog();
    }
}
