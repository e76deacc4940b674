/*
 * Server response listener for progress actions that moves both results and errors onto the UI
 * thread. It keeps the shop panel, the title, price, experience and coin views, and five panels,
 * so the updater tasks it posts can reach them. onResponse goes through onProgressResponse to post
 * a ProgressResponseUpdater, and onError posts a ProgressErrorUpdater.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;

class ProgressResponseCallback implements ServerResponseListener {
    final ShopPanel shop;
    final TextView titleView;
    final TextView priceView;
    final EditText expField;
    final TextView coinView;
    final View firstPanel;
    final View secondPanel;
    final View thirdPanel;
    final View fourthPanel;
    final View fifthPanel;

    ProgressResponseCallback(ShopPanel shop, TextView titleView, TextView priceView, EditText expField, TextView coinView, View firstPanel, View secondPanel, View thirdPanel, View fourthPanel, View fifthPanel){
        this.shop = shop;
        this.titleView = titleView;
        this.priceView = priceView;
        this.expField = expField;
        this.coinView = coinView;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.fourthPanel = fourthPanel;
        this.fifthPanel = fifthPanel;
    }

    public void onResponse(Object response) {
        // A response of any other type throws ClassCastException here before anything is posted.
        ProgressActionResponse res = (ProgressActionResponse) response;

        onProgressResponse(res);
    }

    public void onProgressResponse(ProgressActionResponse res) {
        // runOnUiThread runs the updater at once when called on the UI thread, and otherwise
        // queues it there.
        shop.activity.runOnUiThread(new ProgressResponseUpdater(this, res));
    }

    @Override
    public void onError(ErrorResponse error) {
        shop.activity.runOnUiThread(new ProgressErrorUpdater(this, error));
    }
}
