/*
 * Fills the overlay's title and message views with the microphone strings, makes the current
 * layout visible and stamps lastShownTime. It must run on the UI thread, after those views have
 * been bound.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.view.View;

import com.talbevan.warships.R;

class ShowHelpTask implements Runnable {

        final MessageOverlay owner;

        ShowHelpTask(MessageOverlay owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            this.owner.titleView.setText(this.owner.activity.getResources().getString(R.string.microphone));
            this.owner.messageView.setText(this.owner.activity.getResources().getString(R.string.microphone_help));
            this.owner.currentLayout.setVisibility(View.VISIBLE);
            this.owner.lastShownTime = System.currentTimeMillis();
        }
    }
