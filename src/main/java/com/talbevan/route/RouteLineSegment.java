/*
 * Describes a straight segment from start to end. setEnd precomputes the unit direction, heading
 * angle and length. applyPartial places the position velocity·t along that direction from start,
 * with a fixed heading.
 */
package com.talbevan.route;

import com.talbevan.battle.objects.PhysParameters;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

public class RouteLineSegment extends RouteSegment {
    private Vector2d start;
    private Vector2d end;
    private transient Vector2d dir;
    private transient float angle;

    public RouteLineSegment() {
    }

    public RouteLineSegment(Vector2d from, Vector2d to) {
        start = from;
        // setEnd reads start, so start has to be assigned first.
        setEnd(to);
    }

    @Override
    public void applyPartial(float t, PhysParameters state) {
        // Example: velocity 3 and t 2 place the point 6 units from start along dir.
        float dist = state.velocity * t;
        state.position.set(dir).scale(dist).add(start);
        state.angle = angle;
    }

    public Vector2d getStart() {
        return start;
    }

    public Vector2d getEnd() {
        return end;
    }

    public void setEnd(Vector2d end) {
        this.end = end;
        dir = new Vector2d(end);
        dir.sub(start);
        dir.normalize();
        angle = dir.getAngle();
        length = start.getDistTo(end);
    }

    @Override
    public String toString() {
        return "RouteLineSegment{" +
                "start=" + start +
                ", dir=" + dir +
                ", angle=" + angle +
                '}';
    }
}
