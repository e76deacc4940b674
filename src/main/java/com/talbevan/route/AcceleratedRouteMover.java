/*
 * Smooths a route mover's output by feeding the raw position from the base update into a
 * DampedFollower and the raw angle into an ExpSmoother, and the getters return the smoothed
 * values. When a new route is taken to the front, the new route is first evaluated at the previous
 * update time, so the follower's path can be re-aimed from where it is now.
 */
package com.talbevan.route;

import com.talbevan.engine.environment.DampedFollower;
import com.talbevan.engine.environment.ExpSmoother;
import com.talbevan.physics.Vector3d;

public class AcceleratedRouteMover extends RouteMover {
    public boolean moving;
    private long lastTime = -1;

    private DampedFollower speedControl = new DampedFollower(1000, 150);
    private ExpSmoother dragControl = new ExpSmoother(-0.005f);

    @Override
    public void update(float dt, long time) {
        if (stateHolder.moveFront() && hasStarted()) {
            // A dt of 0 at lastTime evaluates the new front route at the previous update's time,
            // filling outState.position before setPath uses it; the reset then makes the real
            // update start at segment 0 with no elapsed time.
            super.update(0, lastTime);
            speedControl.setPath(speedControl.getPosition(), outState.position, moving);
            ((RouteInfo)stateHolder.front()).reset();
        }
        super.update(dt, time);
        speedControl.setTarget(outState.position);
        speedControl.update(dt);
        dragControl.setTarget(outState.angle);
        dragControl.update(dt);
        lastTime = time;
    }

    @Override
    public Vector3d getPosition() {
        return speedControl.getPosition();
    }

    @Override
    public float getAngle() {
        return dragControl.getValue();
    }

    private boolean hasStarted() {
        return lastTime != -1;
    }
}
