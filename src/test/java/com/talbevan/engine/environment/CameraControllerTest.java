package com.talbevan.engine.environment;

import static org.junit.Assert.assertEquals;

import com.talbevan.physics.MathUtil;
import com.talbevan.physics.Vector3d;

import org.junit.Test;

/**
 * The touch aim (TouchAimController) turns a drag on the screen into a world bearing with the sight
 * camera's toRightAngle: a drag toward the top of the screen must aim where the camera looks.
 */
public class CameraControllerTest {

    @Test
    public void dragTowardTheTopAimsAlongTheView() {
        float up = (float) (Math.PI / 2);
        for (float pitch : new float[]{0f, 0.7f, 2.5f, 4f, 6f}) {
            CameraController camera = new CameraController(null, -0.6f, pitch, 300);
            // The eye sits at lookAt + offset with y negated, so the view runs along -offset.
            Vector3d offset = camera.orbit.getOffset();
            float view = (float) Math.atan2(offset.y, -offset.x);
            float aim = -camera.toRightAngle(up);
            assertEquals("pitch " + pitch, 0f, MathUtil.angleDifference(view, aim), 1e-4f);
        }
    }
}
