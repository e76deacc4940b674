/*
 * Tutorial message overlay. Dismissing it hides its layout on the UI thread and, at certain queue
 * positions, moves on to the next message.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.GuiConstants;
import com.talbevan.piratesfight.client.gui.options.MessageOverlay;

class TutorialStepTask extends MessageOverlay {
    final TutorialActivity3D activity;

    TutorialStepTask(TutorialActivity3D activity, Activity3D parent) {
        super(parent);
        this.activity = activity;
    }

    @Override
    public void dismiss() {
        activity.runOnUiThread(new HideTutorialViewTask(this));
        // The step whose message was shown is done; closing it again counts no further step.
        if (activity.step < queueIndex) {
            activity.step++;
        }

        // queueIndex 3 simply moves on. At 4 it first turns off hints and shooting and sets the
        // hint text and icon to white. Any other index only hides the layout.
        if (queueIndex == 3) {
            showNext();
        } else if (queueIndex == 4) {
            activity.hintsEnabled = false;
            activity.hintText.setColor(GuiConstants.whiteColor);
            activity.shootingEnabled = false;
            activity.hintIcon.setColor(GuiConstants.whiteColor);

            showNext();
        }
    }
}
