/*
 * Sets a view's visibility when run, using the view and value captured at construction, such as
 * View.GONE. A null view makes it do nothing, so callers may pass a view that was never found.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

class SetVisibilityRunnable implements Runnable {
    final Activity3D activity;
    final View view;
    final int visibility;

    SetVisibilityRunnable(Activity3D activity, View view, int visibility) {
        this.activity = activity;
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public void run() {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
