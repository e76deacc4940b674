package com.talbevan.piratesfight.client.shop;

/**
 * Wraps the consume call so it can be posted as a Runnable.
 */
class ConsumeTask implements Runnable {

    final ConsumeHolder holder;

    ConsumeTask(ConsumeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.handler.activity.billingHelper.consumeAsync(holder.purchase, holder.handler.listener);
    }

}
