/*
 * Receives the result of a Google Play in-app billing purchase flow and reports it through the
 * BillingHandler. A successful purchase is passed to sendGoogleCheckout and a success popup is
 * shown. A failed one shows the error popup with the result appended and is logged as an error.
 */
package com.talbevan.piratesfight.client.shop;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabResult;
import com.android.vending.billing.Purchase;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.warships.R;

class IabPurchaseListener implements IabHelper.OnIabPurchaseFinishedListener {


    final BillingHandler purchaseHandler;

    IabPurchaseListener(BillingHandler purchaseHandler) {
        this.purchaseHandler = purchaseHandler;
    }

    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        Logger.trace("Purchase finished: " + result + ", purchase: " + purchase);
        // A null purchase is only traced. There is no popup and no checkout call, even when the
        // result is a failure.
        if (purchase != null) {

            Logger.trace(purchase.getDeveloperPayload() + " | "
                    + purchase.getItemType() + " | " + purchase.getOrderId() + " | "
                    + purchase.getPackageName() + " | "
                    + purchase.getSku() + " | "
                    + purchase.getPurchaseState() + " | "
                    + purchase.getPurchaseTime() + " | ");

            if (result.isSuccess()) {
                purchaseHandler.sendGoogleCheckout(purchase);
                Logger.trace("Purchase successful. purchase.getSku() " + purchase.getSku());
                purchaseHandler.app.showPopup(purchaseHandler.activity, purchaseHandler.resources.getString(R.string.bank_purchase));
            } else {
                // The IabResult's string form is appended directly to the localized error text.
                purchaseHandler.app.showPopup(purchaseHandler.activity, purchaseHandler.resources.getString(R.string.error_purchasing) + result);
                Logger.error("OnIabPurchaseFinishedListener", "Error purchasing: " + result);
            }
        }
    }

}
