/*
 * Takes the ban request's reply and passes it to the UI thread: results go to BanResponseRunnable
 * and errors to BanErrorRunnable. It keeps only the SocialTab that both runnables use.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.BanClientResponse;

class BanResponseCallback implements ServerResponseListener {
	final SocialTab activity;

	BanResponseCallback(final SocialTab aThis) {
		super();
		this.activity = aThis;
	}

	@Override
	public void onResponse(final Object bean) {
		// The cast assumes the request expected BanClientResponse; any other bean throws
		// ClassCastException.
		handleBanResponse((BanClientResponse) bean);
	}
	
	public void handleBanResponse(final BanClientResponse banClientResponse) {
		activity.activity.runOnUiThread(new BanResponseRunnable(this, banClientResponse));
	}

	@Override
	public void onError(final ErrorResponse errorResponse) {
		activity.activity.runOnUiThread(new BanErrorRunnable(this, errorResponse));
	}
}
