/*
 * Eases an angle toward its target. Each update adds 1 - exp(speedFactor*dt) of the angle
 * difference, so speedFactor must not be positive.
 */
package com.talbevan.engine.environment;

import com.talbevan.physics.MathUtil;

public class ExpSmoother {

    private float target;
    private float value;
    private float speedFactor;

    public ExpSmoother(float speedFactor) {
        // Zero passes this check and makes update leave the value unchanged.
        if (speedFactor > 0) throw new IllegalArgumentException("speedFactor must be < 0");
        this.speedFactor = speedFactor;
    }

    public void setTarget(float target) {
        this.target = target;
    }

    public void update(float dt) {
        value += MathUtil.angleDifference(value, target) * (1 - (float) Math.exp(speedFactor * dt));
    }

    public float getValue() {
        return value;
    }
}
