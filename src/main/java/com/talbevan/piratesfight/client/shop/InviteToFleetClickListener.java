/*
 * On click, flags the fleet tab's panel as hidden before asking the activity to open its social
 * screen.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class InviteToFleetClickListener implements View.OnClickListener {
    final FleetTabView owner;

    InviteToFleetClickListener(FleetTabView paramFleetTabView) {
        owner = paramFleetTabView;
    }

    public void onClick(View paramView) {
        owner.panelHidden = true;
        owner.activity.openSocial();
    }
}
