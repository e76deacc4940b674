/*
 * Describes an arc around center from angle angle0 to angle1, which are kept in startTime and
 * endTime. Its length is the arc length |angle1 − angle0|·radius. applyPartial turns time into a
 * swept angle and sets the position on the circle and a heading tangent to it.
 */
package com.talbevan.route;

import android.util.FloatMath;

import com.talbevan.battle.objects.PhysParameters;
import com.talbevan.physics.MathUtil;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

public class RouteCircleSegment extends RouteSegment {
    private Vector2d center;
    private float radius;
    private float startTime;
    private float endTime;
    private transient float angularSpeed;

    public RouteCircleSegment() {
    }

    public RouteCircleSegment(Vector2d center, float radius, float angle0, float angle1) {
        this.center = center;
        this.radius = radius;
        startTime = angle0;
        endTime = angle1;
        length = Math.abs(angle1 - angle0) * radius;
        // The sign of the sweep, used as the direction multiplier in applyPartial.
        angularSpeed = MathUtil.sign(angle1 - angle0);
    }

    @Override
    public void applyPartial(float t, PhysParameters state) {
        // The distance velocity·t divided by radius gives the radians swept. For example, radius
        // 10, velocity 5 and t 2 sweep 1 radian past the start angle.
        float angle = startTime + angularSpeed * state.velocity * t / radius;
        // Adds a quarter turn toward the direction of travel, so the heading is tangent to the
        // circle rather than pointing along the radius.
        state.angle = angularSpeed * 1.5707964f + angle;
        // The point at that angle on a circle of this radius, shifted to center, with z 0.
        state.position.set(FloatMath.cos(angle) * radius, FloatMath.sin(angle) * radius, 0).add(center);
    }

    public Vector2d getCenter() {
        return center;
    }

    public float getRadius() {
        return radius;
    }

    public float getStartTime() {
        return startTime;
    }

    public float getEndTime() {
        return endTime;
    }

    @Override
    public String toString() {
        return "RouteCircleSegment{center=" + center + ", r=" + radius + ", tt0=" + startTime + '}';
    }
}
