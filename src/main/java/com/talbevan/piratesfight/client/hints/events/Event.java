package com.talbevan.piratesfight.client.hints.events;

/**
 * Something that happened and may move a HintController from one state to the next.
 */
public interface Event {
}
