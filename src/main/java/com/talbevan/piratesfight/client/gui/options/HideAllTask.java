/*
 * Sets all five overlay layouts to GONE when run. MessageOverlay.createViews posts it to the UI
 * thread so each freshly inflated layout starts hidden.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.view.View;

class HideAllTask implements Runnable {
        final MessageOverlay owner;

        HideAllTask(MessageOverlay owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.currentLayout.setVisibility(View.GONE);
            owner.centerLayout.setVisibility(View.GONE);
            owner.topLeftLayout.setVisibility(View.GONE);
            owner.topRightLayout.setVisibility(View.GONE);
            owner.bottomLeftLayout.setVisibility(View.GONE);
        }
    }
