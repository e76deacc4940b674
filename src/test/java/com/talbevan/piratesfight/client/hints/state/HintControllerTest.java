/*
 * Checks HintController as a state machine. EventKey subclasses are states whose execute runs on
 * entry, and EventHandler subclasses added with addTransition are the ways out of a state. Each
 * Transition passes the state it leads to into the EventHandler constructor and matches only the
 * one Event it holds. A shared log records apply and entry calls, showing that a transition's
 * apply runs before the new state's execute, and that an unmatched event runs nothing.
 */
package com.talbevan.piratesfight.client.hints.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.talbevan.piratesfight.client.hints.events.Event;
import com.talbevan.piratesfight.client.hints.events.EventHandler;
import com.talbevan.piratesfight.client.hints.events.EventKey;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class HintControllerTest {
    /**
     * GO and BACK are empty anonymous Events matched by identity, so each one is a distinct event.
     */
    private static final Event GO = new Event() { };
    private static final Event BACK = new Event() { };

    /**
     * The log is fresh for each test, because JUnit builds a new instance every time.
     */
    private final List<String> log = new ArrayList<String>();

    private class State extends EventKey {
        final String name;

        State(String name) {
            this.name = name;
        }

        @Override
        public void execute() {
            log.add("enter " + name);
        }
    }

    private class Transition extends EventHandler {
        final Event target;

        Transition(EventKey key, Event target) {
            super(key);
            this.target = target;
        }

        @Override
        public boolean containsTarget(Event event) {
            return event == target;
        }

        @Override
        public void apply(Event event) {
            log.add("apply");
        }
    }

    @Test
    public void eventMovesToNextStateAndRunsItsAction() {
        State idle = new State("idle");
        State aiming = new State("aiming");
        idle.addTransition(new Transition(aiming, GO));
        aiming.addTransition(new Transition(idle, BACK));
        HintController controller = new HintController();
        // setStart does not run the start state's execute: after GO the log holds no "enter idle".
        controller.setStart(idle);

        controller.dispatch(GO);

        // The test reads the current state directly from the currentAction field.
        assertSame(aiming, controller.currentAction);
        assertEquals("[apply, enter aiming]", log.toString());

        controller.dispatch(BACK);
        // BACK matches aiming's transition, which leads back to idle.
        assertSame(idle, controller.currentAction);
    }

    @Test
    public void eventWithoutTransitionLeavesStateAlone() {
        State idle = new State("idle");
        State aiming = new State("aiming");
        idle.addTransition(new Transition(aiming, GO));
        HintController controller = new HintController();
        controller.setStart(idle);

        // idle has only a GO transition, so BACK matches nothing and neither apply nor execute
        // runs.
        controller.dispatch(BACK);

        assertSame(idle, controller.currentAction);
        assertEquals(0, log.size());
    }
}
