/*
 * Dismisses the message overlay when the clicked view is tapped. It reaches the overlay through
 * the task that installed this listener.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.view.View;

class ClickDismissListener implements View.OnClickListener {
        final ShowLayoutTask task;

        ClickDismissListener(ShowLayoutTask task) {
            this.task = task;
        }

        @Override
        public void onClick(View v) {
            task.owner.dismiss();
        }
    }
