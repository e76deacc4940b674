/*
 * Touch listener that returns false for every action, so no touch is consumed and the view's own
 * click and touch handling still runs.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {
    final ShipsAndSettingsTab shop;

    NoOpTouchListener(ShipsAndSettingsTab shop) {
        this.shop = shop;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            default:
                return false;
        }
    }
}
