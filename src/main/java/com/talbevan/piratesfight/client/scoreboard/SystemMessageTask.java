package com.talbevan.piratesfight.client.scoreboard;

import com.talbevan.piratesfight.client.Activity3D;
import com.talbevan.piratesfight.client.bean.game.SystemMessage;
import com.talbevan.piratesfight.client.gui.StatusLabel;

/**
 * Removes the oldest message from the activity's system message queue and redraws the three status
 * labels from what remains. All three labels are hidden first, then the first, second and third
 * remaining messages are shown on the first, second and third label in that order. A label with no
 * message left stays hidden, so stale text never lingers; with two messages left, for example, the
 * third label stays hidden. An empty queue leaves the labels untouched.
 */
public class SystemMessageTask implements Runnable {
    private Activity3D activity;

    private StatusLabel firstMessage;

    private StatusLabel secondMessage;

    private StatusLabel thirdMessage;

    public SystemMessageTask(Activity3D activity, StatusLabel firstMessage,
            StatusLabel secondMessage, StatusLabel thirdMessage) {
        this.activity = activity;
        this.firstMessage = firstMessage;
        this.secondMessage = secondMessage;
        this.thirdMessage = thirdMessage;
    }

    @Override
    public void run() {
        // A run with an empty queue does nothing, so an extra scheduled run is harmless.
        if (activity.getSystemMessages().size() > 0) {
            activity.getSystemMessages().removeFirst();

            firstMessage.setVisible(false);
            secondMessage.setVisible(false);
            thirdMessage.setVisible(false);

            if (activity.getSystemMessages().size() > 0) {
                activity.showSystemMessage(
                    (SystemMessage) activity.getSystemMessages().get(0), firstMessage);
            }
            
            if (activity.getSystemMessages().size() > 1) {
                activity.showSystemMessage(
                        (SystemMessage) activity.getSystemMessages().get(1), secondMessage);
            }
            
            if (activity.getSystemMessages().size() > 2) {
                activity.showSystemMessage(
                        (SystemMessage) activity.getSystemMessages().get(2), thirdMessage);
            }
        }
    }
}
