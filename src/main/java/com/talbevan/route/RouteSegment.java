package com.talbevan.route;

import com.talbevan.battle.objects.PhysParameters;

public abstract class RouteSegment {
    protected float length;

    /**
     *
     * @param t time of traversing the whole segment
     */
    protected void applyFull(float t,PhysParameters state) {
        applyPartial(t, state);
    }

    // applies t to the segment and returns the time left over after its end, or 0
    public final float consume(float t, PhysParameters state) {
        // The base duration is length / velocity. Point and linear segments divide by angular
        // velocity instead.
        float totalTime = getDuration(state);
        float dt;
        // t equal to the duration counts as partial and returns 0, so the caller stays on this
        // segment.
        if (t > totalTime) {
            applyFull(totalTime,state);
            dt = t - totalTime;
        } else {
            applyPartial(t,state);
            dt = 0;
        }
        return dt;
    }

    public float getDuration(PhysParameters state) {
        return length / state.velocity;
    }

    public float getLength() {
        return length;
    }

    /**
     *
     * @param t time
     */
     public abstract void applyPartial(float t, PhysParameters state);
}
