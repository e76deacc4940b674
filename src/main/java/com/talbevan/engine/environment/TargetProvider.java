/*
 * World position that CameraController reads each update to aim the camera.
 */
package com.talbevan.engine.environment;

import com.talbevan.physics.Vector3d;

public interface TargetProvider {
    Vector3d getPosition2();
}
