/*
 * Receives the end of the billing helper's set-up for a BillingHandler. After a good set-up it
 * queries the store inventory, whose owned purchases QueryInventoryListener hands to the server's
 * verification; a failed set-up is only logged.
 */
package com.talbevan.piratesfight.client.shop;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabResult;
import com.talbevan.piratesfight.client.logger.Logger;

class BillingSetupListener implements IabHelper.OnIabSetupFinishedListener {

    final BillingHandler handler;

    BillingSetupListener(BillingHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        Logger.trace("Setup finished: " + result);
        if (result.isFailure()) {
            Logger.error("BillingSetupListener", "Problem setting up in-app billing: " + result);
        } else if (handler.activity.billingHelper != null) {
            // hide() may have disposed the helper and cleared it before set-up ended.
            handler.activity.billingHelper.queryInventoryAsync(handler.inventoryListener);
        }
    }
}
