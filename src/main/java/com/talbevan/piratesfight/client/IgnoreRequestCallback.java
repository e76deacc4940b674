/*
 * Receives the reply to an ignore request and posts the follow-up onto the UI thread. It keeps the
 * IgnoreItem that was sent, so IgnoreUpdateRunnable can apply that item to the stored ignore list
 * on success; errors go to IgnoreErrorRunnable.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.piratesfight.client.bean.client.IgnoreResponse;

class IgnoreRequestCallback implements ServerResponseListener {
    final ForumActivity activity;
    final IgnoreItem item;

    IgnoreRequestCallback(ForumActivity activity, IgnoreItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((IgnoreResponse) response);
    }

    public void handleResponse(IgnoreResponse ignoreResponse) {
        activity.runOnUiThread(new IgnoreUpdateRunnable(this, ignoreResponse));
    }

    @Override
    public void onError(ErrorResponse e) {
        activity.runOnUiThread(new IgnoreErrorRunnable(this, e));
    }
}
