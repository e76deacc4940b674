/*
 * Changes only the angle, linearly from startValue toward endValue at state.angularVelocity, and
 * leaves the position alone. Its length is the angle span, so its duration is that span divided by
 * the angular velocity.
 */
package com.talbevan.route;

import com.talbevan.battle.objects.PhysParameters;

public class RouteLinearSegment extends RouteSegment {
    private float startValue;
    private float endValue;

    public RouteLinearSegment() {
    }

    public RouteLinearSegment(float start, float end) {
        this.startValue = start;
        this.endValue = end;
        length = Math.abs(end - start);
    }

    @Override
    public float getDuration(PhysParameters state) {
        return length / state.angularVelocity;
    }

    @Override
    public void applyPartial(float t, PhysParameters state) {
        // The direction comes from comparing the ends. For example, start 1, end 0,
        // angularVelocity 0.5 and t 1 give an angle of 0.5.
        if (endValue > startValue) {
            state.angle = startValue + state.angularVelocity * t;
        } else {
            state.angle = startValue - state.angularVelocity * t;
        }
    }

    public float getStartValue() {
        return startValue;
    }

    public float getEndValue() {
        return endValue;
    }
}
