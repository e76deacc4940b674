/*
 * A ray (or, as the other side of intersect, a whole line) on a plane: an origin and a unit
 * direction. IndicatorManager casts one from the screen centre toward a ship and intersects it with
 * the four screen edges.
 */
package com.talbevan.physics;

import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

public class Ray2d {
    private final Vector2d origin = new Vector2d();
    private final Vector2d direction = new Vector2d();

    /**
     * The direction is normalized, so intersect measures distances in plane units.
     */
    public Ray2d set(final float x, final float y, final float dx, final float dy) {
        origin.set(x, y);
        direction.set(dx, dy).normalize();
        return this;
    }

    /**
     * Intersects this ray with the line through other, writes the crossing point into hit and
     * returns its distance from this ray's origin along the direction, negative when the crossing
     * lies behind the origin. Parallel lines, or a zero direction, have no crossing: NaN is returned
     * and hit is left as it was.
     */
    public float intersect(final Ray2d other, final Vector2d hit) {
        final float denom = direction.x * other.direction.y - direction.y * other.direction.x;
        if (denom == 0.0f) {
            return Float.NaN;
        }
        final float ox = other.origin.x - origin.x;
        final float oy = other.origin.y - origin.y;
        final float t = (ox * other.direction.y - oy * other.direction.x) / denom;
        hit.set(origin.x + direction.x * t, origin.y + direction.y * t);
        return t;
    }
}
