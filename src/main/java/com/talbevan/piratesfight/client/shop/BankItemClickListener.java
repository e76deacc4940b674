/*
 * Bound to one bank item. A click starts a purchase by passing that item's Google checkout ID to
 * launchPurchase, on the object reached through owner.holder.outerClass.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.bank.BankItem;

/**
 * Buy bank item click listener
 */
class BankItemClickListener implements View.OnClickListener {
    final BankItem item;
    final BankItemsRunnable owner;

    BankItemClickListener(BankItemsRunnable paramBankItemsRunnable, BankItem paramBankItem) {
        owner = paramBankItemsRunnable;
        item = paramBankItem;
    }

    public void onClick(View paramView) {
        owner.holder.outerClass.launchPurchase(item.getGoogleCheckoutID());
    }
}
