/*
 * TargetProvider reporting a position copied at construction, returned as the same mutable
 * instance each call.
 */
package com.talbevan.engine.environment;

import com.talbevan.physics.Vector3d;

public class FixedTarget implements TargetProvider {

    private Vector3d position = new Vector3d();
    private CameraController owner;

    public FixedTarget(CameraController owner, Vector3d position) {
        this.owner = owner;
        this.position.set(position);
    }

    @Override
    public Vector3d getPosition2() {
        return position;
    }
}
