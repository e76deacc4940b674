package com.talbevan.engine;

import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

/**
 * The battle's wind as the server sends it in GameResponse.windDir: a direction whose length is the
 * wind's strength, the same over the whole sea.
 */
public class Wind {

    private final Vector2d direction = new Vector2d();

    public void setDirection(Vector2d windDir) {
        direction.set(windDir);
    }

    public Vector2d getDirection() {
        return direction;
    }

    /** Wind angle in radians, in the same frame as the ships' headings. */
    public float getAngle() {
        return direction.getAngle();
    }

    /** Strength of the wind at the given point; the field is uniform, so its length. */
    public float getSpeed(Vector3d position) {
        return direction.length();
    }
}
