package com.talbevan.battle.objects;

import com.talbevan.physics.MathUtil;
import com.talbevan.physics.Vector3d;

public class PhysParameters {

    /** Current velocity */
    public float velocity;
    /** Current angular velocity */
    public float angularVelocity;
    public Vector3d position = new Vector3d();
    public float angle;

    /**
     * Call after changing angle so it stays in the range wrapAngle returns.
     */
    public void wrapAngle() {
        angle = MathUtil.wrapAngle(angle);
    }

    @Override
    public String toString() {
        return "PhysParameters{" + "velocity=" + velocity
                + ", angularVelocity=" + angularVelocity
                + ", pos=" + position
                + ", angle=" + angle + '}';
    }
}
