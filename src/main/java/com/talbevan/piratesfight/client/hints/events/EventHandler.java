package com.talbevan.piratesfight.client.hints.events;

/**
 * A transition: the events it answers, what it does when taken, and the state it leads to.
 */
public abstract class EventHandler {
    private EventKey key;

    public EventHandler(EventKey key) {
        this.key = key;
    }

    public EventKey getKey() {
        return key;
    }

    public abstract boolean containsTarget(Event event);

    public abstract void apply(Event event);
}
