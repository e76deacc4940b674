/*
 * Receives the server's answer to a ShipBuyNewPlace request and moves all handling onto the
 * activity's UI thread. A reply becomes a ShipBuyNewPlaceTask and an error becomes an
 * ErrorAlertTask; both are built with this reporter so they can reach the BasePanel owner.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipBuyNewPlaceResponse;

class ErrorReporter implements ServerResponseListener {
	final BasePanel owner;

	ErrorReporter(BasePanel owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(final Object response) {
		// The cast is unchecked, so this listener may only serve requests whose response class is
		// ShipBuyNewPlaceResponse.
		handleShipBuyResponse((ShipBuyNewPlaceResponse) response);
	}

	public void handleShipBuyResponse(final ShipBuyNewPlaceResponse response) {
		owner.activity.runOnUiThread(new ShipBuyNewPlaceTask(this, response));
	}

	@Override
	public void onError(final ErrorResponse response) {
		owner.activity.runOnUiThread(new ErrorAlertTask(this, response));
	}
}
