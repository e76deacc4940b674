/*
 * Hides the overlay's current layout with View.GONE, so it also stops taking layout space.
 * TutorialStepTask.dismiss posts it.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

class HideTutorialViewTask implements Runnable {
    final TutorialStepTask outer;

    HideTutorialViewTask(TutorialStepTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.currentLayout.setVisibility(View.GONE);
    }
}
