/*
 * Toggles the player's readiness in the fleet. If the player is in battle, it forces the fleet
 * screen closed instead. Otherwise the ready text's tag picks the action: a null or NOT_READY tag
 * sends READY, and any other tag sends NO_READY.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.fleet.ClientStatus;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.bean.fleet.FleetMember;

final class ReadyClickListener implements View.OnClickListener {
    final FleetTabView fleetTab;
    ReadyClickListener(FleetTabView fleetTab) {
        this.fleetTab = fleetTab;
    }
    @Override
    public void onClick(View view) {
        // Clicks are ignored while pendingRefresh is set. This click sets the flag before acting,
        // so a quick second tap sends nothing.
        if (!fleetTab.pendingRefresh) {
            fleetTab.pendingRefresh = true;
            FleetMember fleetMembers = null;
            if (fleetTab.fleet != null) {
                fleetMembers = fleetTab.fleet.getFleetMember(fleetTab.app.getClientData().getId());
            }
            if (fleetMembers != null && fleetMembers.getClientStatus() == ClientStatus.IN_BATTLE) {
                fleetTab.closeFleetForced();
            } else if (fleetTab.readyText.getTag() == null || (fleetTab.readyText.getTag() != null && ClientStatus.NOT_READY == fleetTab.readyText.getTag())) {
                fleetTab.sendFleetAction(FleetAction.READY, 0);
            } else {
                fleetTab.sendFleetAction(FleetAction.NO_READY, 0);
            }
        }
    }
}
