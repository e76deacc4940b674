/*
 * Handles the result of the in-app billing inventory query. On failure it only logs the result. On
 * success it passes the purchase for each owned SKU to BillingHandler.sendGoogleCheckout.
 */
package com.talbevan.piratesfight.client.shop;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabResult;
import com.android.vending.billing.Inventory;
import com.android.vending.billing.Purchase;
import com.talbevan.piratesfight.client.logger.Logger;

import java.util.List;

class QueryInventoryListener implements IabHelper.QueryInventoryFinishedListener {

	

	QueryInventoryListener(BillingHandler handler) {
		this.handler = handler;
	}

	public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		Logger.trace("Query inventory finished.");
		if (result.isFailure())
			Logger.trace((new StringBuilder()).append("Failed to query inventory: ").append(result)
					.toString());
		else {
			Logger.trace("Query inventory was successful.");
			for (String sku : (List<String>) inventory.getAllOwnedSkus()) {
				Purchase purchase = inventory.getPurchase(sku);
				// SKUs without a purchase record are skipped. An exception from one purchase is
				// logged and caught, so the loop goes on to the remaining SKUs.
				if (purchase != null) {
					try {
						handler.sendGoogleCheckout(purchase);
					} catch (Exception exception) {
						Logger.error("Error in QueryInventoryFinishedListener", exception);
					}
				}
			}

			Logger.trace("Initial inventory query finished; enabling main UI.");
		}
	}

	final BillingHandler handler;
}
