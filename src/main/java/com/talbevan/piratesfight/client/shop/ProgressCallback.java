/*
 * Server listener for a progress request about one tree item. Both the response and the error are
 * passed to the UI thread as tasks, ProgressActionResultTask and ProgressErrorTask, and each task
 * gets this callback so it can reach shop and item.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;
import com.talbevan.piratesfight.client.bean.progress.TreeItem;

class ProgressCallback implements ServerResponseListener {
    final ShipsAndSettingsTab shop;
    final TreeItem item;

    ProgressCallback(ShipsAndSettingsTab shop, TreeItem item) {
        this.shop = shop;
        this.item = item;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects a ProgressActionResponse; any other type throws ClassCastException on
        // the calling thread before anything reaches the UI thread.
        handleProgressResponse((ProgressActionResponse) response);
    }

    public void handleProgressResponse(final ProgressActionResponse response) {
        shop.activity.runOnUiThread(new ProgressActionResultTask(this, response));
    }

    @Override
    public void onError(ErrorResponse error) {
        shop.activity.runOnUiThread(new ProgressErrorTask(this, error));
    }
}
