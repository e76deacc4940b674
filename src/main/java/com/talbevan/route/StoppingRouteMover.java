/*
 * Runs the route only from a new front route until that route ends. While no route is running, it
 * lowers inState.velocity toward 0 instead. It also measures the actual speed from the change in
 * position on each update.
 */
package com.talbevan.route;

import com.talbevan.physics.Vector3d;

public class StoppingRouteMover extends RouteMover {
    private boolean started;
    private Vector3d lastPosition = new Vector3d();
    private float speed;

    public StoppingRouteMover() {
    }

    @Override
    public void update(float dt, long time) {
        lastPosition.set(outState.position);
        if (stateHolder.moveFront()) {
            started = true;
        }
        if (started) {
            super.update(dt, time);
        } else {
            // slow down while no new route has arrived
            inState.velocity -= 0.0005f * dt * timeOffset;
            // The decrease is proportional to dt and timeOffset and is clamped at 0.
            inState.velocity = inState.velocity < 0 ? 0 : inState.velocity;
        }
        if (dt > 0) {
            // Distance moved per dt, multiplied by 1000. For example, 2 units in a dt of 100 gives
            // 20.
            speed = lastPosition.distTo(outState.position) / dt * 1000f;
        }
    }

    public float getCurrentSpeed() {
        return speed;
    }

    @Override
    protected void onRouteEnd(float dt, long time) {
        started = false;
    }
}
