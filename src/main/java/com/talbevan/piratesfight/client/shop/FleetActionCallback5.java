/*
 * Receives the reply to a fleet action request sent from the shop panel. A successful reply is
 * cast and passed to handleFleetActionResponse, which has no statements. An error is posted to the
 * UI thread as FleetActionErrorRunnable4.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;

class FleetActionCallback5 implements ServerResponseListener {
    final ShopPanel tab;

    FleetActionCallback5(ShopPanel tab) {
        this.tab = tab;
    }

    public void onResponse(Object response) {
        // A reply of any other type throws ClassCastException here.
        handleFleetActionResponse((FleetActionResponse) response);
    }

    public void handleFleetActionResponse(FleetActionResponse response) {

    }

    public void onError(ErrorResponse response) {
        tab.activity.runOnUiThread(new FleetActionErrorRunnable4(this, response));
    }
}
