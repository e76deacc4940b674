/*
 * Response listener for an ignore request that keeps the sent item and hands every result to the
 * UI thread. A success is cast to IgnoreResponse and applied by IgnoreListUpdater, and an error
 * goes to FleetErrorRunnable.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.piratesfight.client.bean.client.IgnoreResponse;

class IgnoreRequestCallback implements ServerResponseListener {

    final BasePanel owner;
    final IgnoreItem item;


    IgnoreRequestCallback(BasePanel owner, IgnoreItem item) {

        this.owner = owner;
        this.item = item;

    }

    @Override
    public void onResponse(Object data) {

        // This cast assumes the data is an IgnoreResponse; any other type throws
        // ClassCastException.
        onIgnoreResponse((IgnoreResponse) data);

    }

    public void onIgnoreResponse(final IgnoreResponse response) {

        owner.activity.runOnUiThread(new IgnoreListUpdater(this, response));

    }

    @Override
    public void onError(ErrorResponse er) {

        owner.activity.runOnUiThread(new FleetErrorRunnable(this, er));

    }
}
