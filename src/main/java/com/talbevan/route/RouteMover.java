/*
 * Moves an object along routes over time. update converts the milliseconds since a route's
 * generation into seconds, lets Route.integrate turn them into adjusted time, and feeds that time
 * through the segments in order, which write position and angle into outState. setRoute queues
 * routes at the back of the round-robin buffer and update reads from its front; the shown
 * subclasses advance the front. Subclasses can also react to route end and segment advance.
 */
package com.talbevan.route;

import com.talbevan.battle.objects.PhysParameters;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.hints.RoundRobinBuffer;

public class RouteMover {
    protected RoundRobinBuffer stateHolder;
    protected PhysParameters inState = new PhysParameters();
    protected PhysParameters outState = new PhysParameters();

    public RouteMover() {
        stateHolder = new RouteInfoPool(this).fill();
    }

    public void update(float dt, long time) {
        RouteInfo info = ((RouteInfo) stateHolder.front());
        Route route = info.route;
        if (route != null) {
            // Milliseconds to seconds; times before generation are clamped to 0.
            float rt = (float) (time - route.getGenerationTime()) * 0.001f;
            rt = rt < 0 ? 0 : rt;
            // Segments move at outState.velocity, which is set to timeOffset, and integrate
            // divides the distance by timeOffset, so rt is the time the segments need to cover
            // that distance. For example, distance 12 and timeOffset 4 give rt 3.
            rt = route.integrate(rt, timeOffset, inState);
            float delta = rt - info.prevAdjustedTime;
            // elapsedTime only grows; if integrate returns less than before, the progress stays
            // put.
            if (delta > 0) {
                info.prevAdjustedTime = rt;
                info.elapsedTime += delta;
            }
            outState.angularVelocity = route.getAngularVelocity();
            outState.velocity = timeOffset;
            // Each consume returns the time left over past its segment, which becomes the elapsed
            // time in the next one. For example, 5 s spent in a 3 s segment carries 2 s into the
            // next segment.
            while (true) {
                RouteSegment segment = route.getSegment(info.currentSegment);
                float remainingTime = segment.consume(info.elapsedTime, outState);
                if (remainingTime == 0) {
                    break;
                } else {
                    // Leftover time on the last segment ends the route; the state stays at that
                    // segment's end.
                    if (info.currentSegment >= route.getSegmentCount() - 1) {
                        onRouteEnd(dt, time);
                        break;
                    }
                    info.currentSegment++;
                    info.elapsedTime = remainingTime;
                }
            }
            outState.wrapAngle();
            // Called on every update once the index passes 1, not only when it changes.
            if (info.currentSegment > 1) {
                onSegmentAdvanced();
            }
        }
    }

    protected float timeOffset;

    public void setTimeOffset(float timeOffset) {
        this.timeOffset = timeOffset;
    }

    protected void onRouteEnd(float dt, long time) {
    }

    protected void onSegmentAdvanced() {
    }

    public void setRoute(Route route) {
        // The new route is written into the back slot and published by moveBack; the front route
        // keeps running until a moveFront.
        RouteInfo r = (RouteInfo) stateHolder.back();
        r.reset();
        r.route = route;

        stateHolder.moveBack();
    }

    public float getSpeed() {
        return inState.velocity;
    }

    public Vector3d getPosition() {
        return outState.position;
    }

    public float getAngle() {
        return outState.angle;
    }


}
