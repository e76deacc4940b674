package com.talbevan.trajectory;

import static org.junit.Assert.assertEquals;

import com.talbevan.physics.Vector3d;

import org.junit.Test;

public class TrajectoryTest {

    @Test
    public void landsAtHeightZeroUnlessTheRangeComesFirst() {
        Trajectory shot = new Trajectory();
        shot.setPosition(new Vector3d(0, 0, 10));
        shot.setVelocity(new Vector3d(6, 8, 5));
        shot.setGravity(10);

        // -5t^2 + 5t + 10 = 0 at t = 2, 20 units out along (0.6, 0.8).
        float t = shot.timeToReach(100);
        assertEquals(2f, t, 1e-5f);
        assertEquals(12f, shot.xAt(t), 1e-4f);
        assertEquals(16f, shot.yAt(t), 1e-4f);
        assertEquals(0f, shot.zAt(t), 1e-4f);

        // Horizontal speed 10 covers a range of 5 in half a second, before the shot comes down.
        assertEquals(0.5f, shot.timeToReach(5), 1e-6f);
    }
}
