/*
 * Handles the game server's reply to a checkout for one purchase. Only a result string of exactly
 * "OK" schedules ConsumeTask on the billing activity's UI thread, which receives this callback and
 * through it the purchase and the handler.
 */
package com.talbevan.piratesfight.client.shop;

import com.android.vending.billing.Purchase;
import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.bank.GoogleCheckoutResponse;

class GoogleCheckoutCallback implements ServerResponseListener {
	final Purchase purchase;
	final BillingHandler screen;
	
	GoogleCheckoutCallback(BillingHandler screen, Purchase purchase) {
		super();
		this.screen = screen;
		this.purchase = purchase;
	}
	
	@Override
	public void onResponse(Object o) {
		handleResponse((GoogleCheckoutResponse) o);
	}
	
	public void handleResponse(GoogleCheckoutResponse response) {
		// With the constant first, a null result counts as not OK; any other result, like an error
		// reply, schedules nothing.
		if ("OK".equals(response.getResult())) screen.activity.runOnUiThread(new ConsumeTask(this));
	}
	
	@Override
	public void onError(ErrorResponse response) {
	}
}
