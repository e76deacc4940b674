/*
 * Click listener that holds the FleetTabView it was created for.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class FleetMemberLogin1Listener implements View.OnClickListener {

    final FleetTabView owner;

    FleetMemberLogin1Listener(FleetTabView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

    }
}
