/*
 * Starts a fleet battle when every member is ready, checking the current player's state first. A
 * player already in battle forces the fleet screen closed. A player who is not ready gets a
 * message, and a player alone in the fleet gets a hint. If any member is not READY, a hint is
 * shown instead of sending FLEET_IN_BATTLE. Nothing happens when there is no fleet or its member
 * list is null.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.fleet.ClientStatus;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.bean.fleet.FleetMember;
import com.talbevan.warships.R;

import java.util.Iterator;
import java.util.List;

final class InBattleClickListener implements View.OnClickListener {
    final FleetTabView fleetTab;
    InBattleClickListener(FleetTabView fleetTab) {
        this.fleetTab = fleetTab;
    }
    @Override
    public void onClick(View view) {
        if (fleetTab.fleet != null) {
            List fleetMembers = fleetTab.fleet.getFleetMembers();
            FleetMember fleetMember = fleetTab.fleet.getFleetMember(fleetTab.app
                    .getClientData().getId());
            // The player's own status is checked before the member list, so "in battle" and "not
            // ready" win over the fleet-size and readiness checks.
            if (fleetMember.getClientStatus() == ClientStatus.IN_BATTLE) {
                fleetTab.closeFleetForced();
            } else if (fleetMember.getClientStatus() == ClientStatus.NOT_READY) {
                fleetTab.app.showPopup(fleetTab.activity, fleetTab.resources.getString(R.string.fleetBattleNoReady));
            } else if (fleetMembers != null && fleetMembers.size() == 1) {
                fleetTab.showMessageDialog(fleetTab.resources.getString(R.string.fleetBattleOneInFleet));
            } else if (fleetMembers != null) {
                // The scan stops at the first member whose status is not READY. For example,
                // READY, READY, NOT_READY sets allReady to false on the third member.
                boolean allReady = true;
                Iterator iterator = fleetMembers.iterator();
                while(true) {
                    if (!iterator.hasNext()) //end of loop
                        break;
                    FleetMember element = (FleetMember)iterator.next();
                    if (ClientStatus.READY != element.getClientStatus()) {
                        allReady = false;
                        break;
                    }
                }
                if (allReady) {
                    // Sent only when every listed member, the player included, is READY.
                    fleetTab.sendFleetAction(FleetAction.FLEET_IN_BATTLE, 0);
                } else {
                    fleetTab.showMessageDialog(fleetTab.resources.getString(R.string.fleetBattleNoReadyInFleet));
                }
            }
        }
    }
}
