/*
 * Click listener that calls showRemoveFleetByOwnerDialog on the fleet tab; it does nothing else.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

final class LeaveFleetClickListener implements View.OnClickListener {
    final FleetTabView fleetTab;
    LeaveFleetClickListener(FleetTabView fleetTab) {
        this.fleetTab = fleetTab;
    }
    @Override
    public void onClick(View view) {
        fleetTab.showRemoveFleetByOwnerDialog();
    }
}
