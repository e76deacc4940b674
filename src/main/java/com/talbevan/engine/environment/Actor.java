/*
 * Contract for objects that ActorUpdater attaches, updates while alive, then releases.
 */
package com.talbevan.engine.environment;

import com.rensabex.core.Scene;

public interface Actor {
    void update(float dt, long gameTime);

    void attach(Scene scene);

    boolean isAlive();

    void release();
}
