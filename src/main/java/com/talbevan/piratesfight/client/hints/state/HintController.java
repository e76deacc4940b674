package com.talbevan.piratesfight.client.hints.state;

import com.talbevan.piratesfight.client.hints.events.Event;
import com.talbevan.piratesfight.client.hints.events.EventHandler;
import com.talbevan.piratesfight.client.hints.events.EventKey;

/**
 * State machine over EventKey states. An event that the current state has a transition for runs
 * that transition, moves to its state and runs the new state's action; any other event is
 * ignored.
 */
public class HintController {
    protected EventKey currentAction;

    public void setStart(EventKey start) {
        currentAction = start;
    }

    public void dispatch(Event evt) {
        EventHandler handler = currentAction.findTransition(evt);
        if (handler != null) {
            handler.apply(evt);
            currentAction = handler.getKey();
            currentAction.execute();
        }
    }
}
