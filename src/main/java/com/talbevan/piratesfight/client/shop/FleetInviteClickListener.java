/*
 * Click listener that opens the fleet invites view by calling showFleetInvites on the fleet tab.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

final class FleetInviteClickListener implements View.OnClickListener {
    final FleetTabView fleetTab;
    FleetInviteClickListener(FleetTabView fleetTab) {
        this.fleetTab = fleetTab;
    }
    @Override
    public void onClick(View view) {
        fleetTab.showFleetInvites();
    }
}
