/*
 * Holds a mutable two-component float vector: a position or direction on the sea plane. Like
 * Vector3d, the operations change this instance in place and return it, so calls can be chained;
 * clone returns a new object. It is also an entity of the binary protocol (wind direction, polygon
 * points, route segment ends), so x and y carry Member ids and get/set pairs.
 */
package com.talbevan.piratesfight.client.bean.game.physics;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

@Entity
public class Vector2d
{
    /**
     * Ordinary mutable instances, like Vector3d.NULL: an in-place method called on one of them
     * changes the value every holder sees.
     */
    public static final Vector2d ZERO = new Vector2d(0.0f, 0.0f);

    /** The unit vector along x, the direction of heading 0. */
    public static final Vector2d ORT = new Vector2d(1.0f, 0.0f);

    @Member(id = 1, type = float.class)
    public float x;

    @Member(id = 2, type = float.class)
    public float y;

    public Vector2d() {
    }

    public Vector2d(final float x, final float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2d(final Vector2d v) {
        this.set(v);
    }

    public Vector2d set(final Vector2d v) {
        this.x = v.x;
        this.y = v.y;
        return this;
    }

    public Vector2d set(final float x, final float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Vector2d add(final Vector2d v) {
        this.x += v.x;
        this.y += v.y;
        return this;
    }

    public Vector2d sub(final Vector2d v) {
        this.x -= v.x;
        this.y -= v.y;
        return this;
    }

    public Vector2d scale(final float by) {
        this.x *= by;
        this.y *= by;
        return this;
    }

    /**
     * A zero vector stays zero: a route line whose ends coincide gets direction (0,0), and the
     * mover then keeps the ship at the start instead of moving it to NaN.
     */
    public Vector2d normalize() {
        final float len = this.length();
        if (len != 0.0f) {
            this.x /= len;
            this.y /= len;
        }
        return this;
    }

    /**
     * Turns this into its left-hand normal, (x, y) becomes (-y, x), of the same length.
     */
    public Vector2d normal() {
        return this.set(-this.y, this.x);
    }

    /**
     * Rotates by ang radians; a positive angle turns +X toward +Y, as Vector3d.rotateZ does.
     */
    public Vector2d rotate(final float ang) {
        final float cos = (float) Math.cos(ang);
        final float sin = (float) Math.sin(ang);
        return this.set(this.x * cos - this.y * sin, this.x * sin + this.y * cos);
    }

    /**
     * Scales the length into [min, max], keeping the direction.
     */
    public Vector2d clamp(final float min, final float max) {
        final float len = this.length();
        if (len > max) {
            this.scale(max / len);
        }
        if (len < min && len != 0.0f) {
            this.scale(min / len);
        }
        return this;
    }

    public float dot(final Vector2d v) {
        return this.x * v.x + this.y * v.y;
    }

    public float length() {
        return (float) Math.sqrt(this.sqrLength());
    }

    public float sqrLength() {
        return this.x * this.x + this.y * this.y;
    }

    /**
     * Direction angle from atan2, in [-PI, PI] and not wrapped; (0,0) gives 0.
     */
    public float getAngle() {
        return (float) Math.atan2(this.y, this.x);
    }

    public float getDistTo(final Vector2d v) {
        return (float) Math.sqrt(this.getSqrDistTo(v.x, v.y));
    }

    public float getSqrDistTo(final float x, final float y) {
        final float dx = x - this.x;
        final float dy = y - this.y;
        return dx * dx + dy * dy;
    }

    public Vector2d clone() {
        return new Vector2d(this);
    }

    public float getX() {
        return this.x;
    }

    public void setX(final float x) {
        this.x = x;
    }

    public float getY() {
        return this.y;
    }

    public void setY(final float y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "{x=" + this.x + ", y=" + this.y + "}";
    }
}
