/*
 * Receives the billing helper's callback when consuming a purchase ends, and only writes log
 * lines: a trace on success, an error naming the purchase and result otherwise, and a closing
 * trace in both cases.
 */
package com.talbevan.piratesfight.client.shop;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabResult;
import com.android.vending.billing.Purchase;
import com.talbevan.piratesfight.client.logger.Logger;

class ConsumeFinishedListener implements IabHelper.OnConsumeFinishedListener {
	final BillingHandler screen;
	
	ConsumeFinishedListener(BillingHandler screen) {
		super();
		this.screen = screen;
	}
	
	@Override
	public void onConsumeFinished(Purchase purchase, IabResult result) {
		Logger.trace("Consumption finished. Purchase: " + purchase + ", result: " + result);

        // Neither branch touches the purchase or the handler; success is decided only by
        // IabResult.isSuccess().
        if (result.isSuccess()) {
            Logger.trace("Consumption successful. Provisioning.");
        }
        else {
            Logger.error("OnConsumeFinishedListener", "Error while consuming purchase:" + purchase + " result:" + result);
        }

        Logger.trace("End consumption flow.");
	}
}
