/*
 * Turns in place at center: the angle changes linearly from time0 to time1 at
 * state.angularVelocity, and the position stays at center. The values kept in startTime and
 * endTime are used as angles, and the duration is their span divided by the angular velocity.
 */
package com.talbevan.route;

import com.talbevan.battle.objects.PhysParameters;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

public class RoutePointSegment extends RouteSegment {
    private Vector2d center;
    private float startTime;
    private float endTime;

    public RoutePointSegment() {
    }

    public RoutePointSegment(Vector2d center, float time0, float time1) {
        this.startTime = time0;
        this.endTime = time1;
        this.center = center;
        length = Math.abs(time1 - time0);
    }

    @Override
    public float getDuration(PhysParameters state) {
        // An angularVelocity of 0 gives an infinite duration, so consume never carries time past
        // this segment.
        return length / state.angularVelocity;
    }

    @Override
    public void applyPartial(float t, PhysParameters state) {
        // The angle rises or falls depending on which end is larger, as in RouteLinearSegment.
        if (endTime > startTime) {
            state.angle = startTime + state.angularVelocity * t;
        } else {
            state.angle = startTime - state.angularVelocity * t;
        }
        state.position.set(center);
    }

    public float getStartTime() {
        return startTime;
    }

    public float getEndTime() {
        return endTime;
    }

    public Vector2d getCenter() {
        return center;
    }

    @Override
    public String toString() {
        return "RoutePointSegment{" +
                "center=" + center +
                "tt0=" + startTime +
                ", tt1=" + endTime +
                '}';
    }
}
