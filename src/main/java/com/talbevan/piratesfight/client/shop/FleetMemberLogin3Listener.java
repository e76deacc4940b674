package com.talbevan.piratesfight.client.shop;

import android.view.View;

/**
 * Click handler whose constructor and onClick are both empty, so a click does nothing.
 */
class FleetMemberLogin3Listener implements android.view.View.OnClickListener {

    FleetMemberLogin3Listener(FleetTabView outerClass) {
    }

    @Override
    public void onClick(final View v) {
    }
}
