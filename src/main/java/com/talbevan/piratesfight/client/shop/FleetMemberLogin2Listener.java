/*
 * Click listener holding a FleetTabView reference. Its onClick takes no action on the clicked
 * view.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class FleetMemberLogin2Listener implements View.OnClickListener {

    final FleetTabView fragment;

    FleetMemberLogin2Listener(FleetTabView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
