/*
 * Subclass of CameraController whose update first sets the smoothed point directly to the target's
 * position. It then applies the base class's easing step, 30-unit cap, eye placement and axis
 * mapping to that point.
 */
package com.talbevan.engine.environment;

import com.rensabex.core.Camera;

public class ChaseCameraController extends CameraController {

    public ChaseCameraController(Camera camera, float yaw, float pitch, float zoom) {
        super(camera, yaw, pitch, zoom);
    }

    @Override
    public synchronized void update(long gameTime, float dt) {
        if (target != null) {
            // Unlike the base update, the smoothed point is overwritten here each frame, so it
            // does not keep lag from earlier frames.
            smoothedTarget.set(target.getPosition2().getX(), -target.getPosition2().getY());

            delta.set(rawTarget).sub(smoothedTarget).scale(1 - (float) Math.exp(-dt / 100));
            if (delta.length() > 30) {
                delta.normalize().scale(30);
            }
            smoothedTarget.add(delta);

            float z = target.getPosition2().getZ();
            if (following) {
                lookAt.set(smoothedTarget, z);
                eye.set(lookAt).add(orbit.getOffset());
                // Same height floor of 10 as the base class, in following mode only.
                if (eye.z < 10) {
                    eye.z = 10;
                }
            } else {
                eye.set(smoothedTarget, z);
                lookAt.set(eye).sub(orbit.getOffset());
            }
            up.set(orbit.getUp());

            camera.setPosition(eye.x, eye.z, -eye.y);
            camera.setTarget(lookAt.x, lookAt.z, -lookAt.y);
            camera.setUp(up.x, up.z, -up.y);
        }
    }
}
