package com.talbevan.piratesfight.client.hints.events;

import java.util.ArrayList;
import java.util.List;

/**
 * One state of a HintController: the transitions that leave it, and the action run on entering
 * it.
 */
public abstract class EventKey {
    private List transitions = new ArrayList();

    public void addTransition(EventHandler handler) {
        transitions.add(handler);
    }

    /**
     * The first transition, in the order added, whose targets contain the event; null if none
     * does.
     */
    public EventHandler findTransition(Event event) {
        for (int i = 0; i < transitions.size(); i++) {
            EventHandler handler = (EventHandler) transitions.get(i);
            if (handler.containsTarget(event)) {
                return handler;
            }
        }
        return null;
    }

    public abstract void execute();
}
