/*
 * Runnable that passes the holder's purchase to the billing helper's consumeAsync, with the
 * screen's consumeListener receiving the result.
 */
package com.talbevan.piratesfight.client.shop;

class ConsumeTask implements Runnable {

    final GoogleCheckoutCallback holder;

    ConsumeTask(GoogleCheckoutCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.screen.activity.billingHelper.consumeAsync(holder.purchase, holder.screen.consumeListener);
    }

}
