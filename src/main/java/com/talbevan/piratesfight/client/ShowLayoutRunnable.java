/*
 * Shows the activity's communication error layout and starts its progress animation. It does so
 * only when the layout is not already shown, so repeated posts do not restart the animation.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

class ShowLayoutRunnable implements Runnable {
    final Activity3D activity;

    ShowLayoutRunnable(Activity3D activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.communicationErrorLayout.isShown()) {
            activity.setViewVisibility(activity.communicationErrorLayout, View.VISIBLE);
            activity.progressAnimation.start();
        }
    }
}
