/*
 * Other code queues actors through a concurrent queue. On each update the queued actors move into
 * an active list and are attached to the scene. Live actors are then updated, and dead ones are
 * removed and released.
 */
package com.talbevan.engine.environment;

import com.rensabex.core.Scene;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ActorUpdater {
    private List activeActors = new LinkedList<>();
    private ConcurrentLinkedQueue pendingActors = new ConcurrentLinkedQueue<>();

    private Scene scene;

    public ActorUpdater(Scene scene) {
        this.scene = scene;
    }

    public void update(float dt, long gameTime) {

        // The size is read once, so actors queued during this loop, even from attach, wait for the
        // next update.
        int n = pendingActors.size();
        for (int i = 0; i < n; i++) {
            Actor actor = (Actor) pendingActors.poll();
            activeActors.add(actor);
            actor.attach(scene);
        }

        Iterator iter = activeActors.iterator();
        while (iter.hasNext()) {
            Actor actor = (Actor) iter.next();
            if (actor.isAlive()) {
                actor.update(dt, gameTime);
            } else {
                // Removal goes through the iterator, so the LinkedList is never changed outside
                // the iteration.
                iter.remove();
                actor.release();
            }
        }
    }

    public void add(Actor actor) {
        pendingActors.add(actor);
    }
}
