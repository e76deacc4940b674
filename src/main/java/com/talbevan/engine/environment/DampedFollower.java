/*
 * Yields a position that starts offset from a target and shrinks linearly to it over the duration.
 * setPath records the unit direction and length from end to start and restarts the timer. When
 * that length exceeds snapDistance, the position is the target itself.
 */
package com.talbevan.engine.environment;

import com.talbevan.physics.Vector3d;

public class DampedFollower {

    private Vector3d target = new Vector3d();
    private Vector3d direction = new Vector3d();
    private float distance;
    private float elapsed;
    private Vector3d position = new Vector3d();

    public final float duration;
    public final float snapDistance;

    public DampedFollower(float duration, float snapDistance) {
        this.duration = duration;
        this.snapDistance = snapDistance;
    }

    public void setTarget(Vector3d position) {
        target.set(position);
    }

    public void setPath(Vector3d startPos, Vector3d endPos, boolean z) {
        direction.set(startPos).sub(endPos);
        distance = direction.length();
        // With zero distance the direction is left unscaled, which avoids dividing by zero; the
        // offset is zero anyway.
        if (distance > 0) {
            direction.scale(1f / distance);
        }
        elapsed = 0;
    }

    public void update(float dt) {
        elapsed += dt;
        if (distance > snapDistance) {
            position.set(target);
        } else {
            // Example: duration 2 and elapsed 0.5 give alpha 0.75, so the position sits at 75% of
            // the distance from the target. Alpha stays 0 once the duration has passed.
            float alpha = Math.max(1 - (elapsed / duration), 0);

            position
                    .set(direction)
                    .scale(distance * alpha)
                    .add(target);
        }
    }

    public Vector3d getPosition() {
        return position;
    }
}
