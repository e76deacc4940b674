/*
 * Server callback for a BillingHandler's bank item list. The raw List is taken from
 * BankItemResponse on the calling thread and handed to BankItemsRunnable on the UI thread, while
 * errors go to ErrorResponseRunnable there.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.bank.BankItemResponse;

import java.util.List;

class BankItemsCallback implements ServerResponseListener {
    final BillingHandler outerClass;

    BankItemsCallback(BillingHandler owner) {
        this.outerClass = owner;
    }

    @Override
    public void onResponse(Object result) {
        handleBankItems((BankItemResponse) result);
    }

    /**
     * Process list of bank items
     */
    public void handleBankItems(final BankItemResponse result) {
        // The list is raw, so its element type is not checked at this point.
        final List bankItemList = result.getBankItemList();
        outerClass.activity.runOnUiThread(new BankItemsRunnable(this, bankItemList));
    }

    @Override
    public void onError(final ErrorResponse result) {
        outerClass.activity.runOnUiThread(new ErrorResponseRunnable(this, result));
    }

}
