/*
 * Hides the activity's communication error layout and stops its progress animation, the reverse of
 * ShowLayoutRunnable. Unlike that class, it acts without checking the layout's current state.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

class HideLayoutRunnable implements Runnable {
    final Activity3D activity;

    HideLayoutRunnable(Activity3D activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setViewVisibility(activity.communicationErrorLayout, View.GONE);
        activity.progressAnimation.stop();
    }
}
