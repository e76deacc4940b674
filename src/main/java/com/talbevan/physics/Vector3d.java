/*
 * Holds a mutable three-component float vector with operations that mostly change this instance in
 * place and return it, so calls can be chained; normal, getXY and clone instead return new
 * objects. Methods that take another vector only read it. The XY, XZ and YZ variants work on two
 * components and leave the third untouched, so a planar position and a height can share one
 * object. Square roots and trigonometry are computed in float through FloatMath or Math.
 */
package com.talbevan.physics;

import android.util.FloatMath;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

@Entity
public class Vector3d
{
    /**
     * NULL and the ORT axes are ordinary mutable instances, so any in-place method called on one
     * of them changes the value that every other holder sees.
     */
    public static final Vector3d NULL;

    public static final Vector3d ORT_X;

    public static final Vector3d ORT_Y;

    public static final Vector3d ORT_Z;

    @Member(id = 1, type = float.class)
    public float x;

    @Member(id = 2, type = float.class)
    public float y;

    @Member(id = 3, type = float.class)
    public float z;

    /**
     * Copies x and y from the planar vector and takes z as given; the planar vector itself is not
     * kept.
     */
    public Vector3d(final Vector2d v, final float z) {
        this.set(v.x, v.y, z);
    }

    public Vector3d(final Vector2d v) {
        this.set(v.x, v.y, 0.0f);
    }

    public Vector3d() {
    }

    public Vector3d(final Vector3d vect) {
        this.set(vect);
    }

    public Vector3d(final float nx, final float ny, final float nz) {
        this.x = nx;
        this.y = ny;
        this.z = nz;
    }

    public Vector3d set(final Vector3d vect) {
        this.x = vect.x;
        this.y = vect.y;
        this.z = vect.z;
        return this;
    }

    public Vector3d set(final float nx, final float ny, final float nz) {
        this.x = nx;
        this.y = ny;
        this.z = nz;
        return this;
    }

    public Vector3d set(final Vector2d v, final float nz) {
        this.x = v.x;
        this.y = v.y;
        this.z = nz;
        return this;
    }

    /**
     * Leaves z as it was, unlike set(Vector2d, float).
     */
    public Vector3d set(final Vector2d v) {
        this.x = v.x;
        this.y = v.y;
        return this;
    }

    public Vector3d add(final Vector3d vect) {
        this.x += vect.x;
        this.y += vect.y;
        this.z += vect.z;
        return this;
    }

    /**
     * Adds a scaled copy of vect without allocating: (1,1,1).addm((2,0,4), 0.5) gives (2,1,3).
     */
    public Vector3d addm(final Vector3d vect, final float scale) {
        this.x += vect.x * scale;
        this.y += vect.y * scale;
        this.z += vect.z * scale;
        return this;
    }

    public Vector3d addXY(final Vector3d vect) {
        this.x += vect.x;
        this.y += vect.y;
        return this;
    }

    public Vector3d addYZ(final Vector3d vect) {
        this.y += vect.y;
        this.z += vect.z;
        return this;
    }

    public Vector3d addZX(final Vector3d vect) {
        this.z += vect.z;
        this.x += vect.x;
        return this;
    }

    public Vector3d add(final Vector2d vect) {
        this.x += vect.x;
        this.y += vect.y;
        return this;
    }

    public Vector3d add(final float rx, final float ry) {
        this.x += rx;
        this.y += ry;
        return this;
    }

    public Vector3d add(final float rx, final float ry, final float rz) {
        this.x += rx;
        this.y += ry;
        this.z += rz;
        return this;
    }

    public Vector3d sub(final Vector3d vect) {
        this.x -= vect.x;
        this.y -= vect.y;
        this.z -= vect.z;
        return this;
    }

    public Vector3d sub(final float rx, final float ry, final float rz) {
        this.x -= rx;
        this.y -= ry;
        this.z -= rz;
        return this;
    }

    public Vector3d sub(final float rx, final float ry) {
        this.x -= rx;
        this.y -= ry;
        return this;
    }

    public Vector3d sub(final Vector2d vect) {
        this.x -= vect.x;
        this.y -= vect.y;
        return this;
    }

    public Vector3d rotateX(final float ang) {
        // The old y is saved because y is overwritten before z is computed, while this.z is still
        // the old value on the next line. A positive angle turns +Y toward +Z.
        final float _y = this.y;
        final float cos = FloatMath.cos(ang);
        final float sin = FloatMath.sin(ang);
        this.y = _y * cos - this.z * sin;
        this.z = _y * sin + this.z * cos;
        return this;
    }

    public Vector3d rotateY(final float ang) {
        // Same pattern as rotateX, and a positive angle turns +Z toward +X: (0,0,1) rotated by
        // PI/2 becomes about (1,0,0).
        final float _x = this.x;
        final float cos = FloatMath.cos(ang);
        final float sin = FloatMath.sin(ang);
        this.x = _x * cos + this.z * sin;
        this.z = this.z * cos - _x * sin;
        return this;
    }

    public Vector3d rotateZ(final float ang) {
        // A positive angle turns +X toward +Y: (1,0,0) rotated by PI/2 becomes about (0,1,0).
        final float _x = this.x;
        final float cos = FloatMath.cos(ang);
        final float sin = FloatMath.sin(ang);
        this.x = _x * cos - this.y * sin;
        this.y = _x * sin + this.y * cos;
        return this;
    }

    // Rotation around an arbitrary (unit) axis
    public Vector3d rotate(final Vector3d vect, final float ang) {
        // Each new component is built from the full axis-angle rotation matrix using only the old
        // x, y and z, and all three are written at once through set. With axis (0,0,1) and angle
        // PI/2, (1,0,0) becomes about (0,1,0), the same result rotateZ gives.
        final float cos = (float)Math.cos(ang);
        final float sin = (float)Math.sin(ang);
        final float _x = (cos + (1.0f - cos) * vect.x * vect.x) * this.x + ((1.0f - cos) * vect.y * vect.x - vect.z * sin) * this.y + ((1.0f - cos) * vect.z * vect.x + vect.y * sin) * this.z;
        final float _y = ((1.0f - cos) * vect.x * vect.y + vect.z * sin) * this.x + (cos + (1.0f - cos) * vect.y * vect.y) * this.y + ((1.0f - cos) * vect.z * vect.y - vect.x * sin) * this.z;
        final float _z = ((1.0f - cos) * vect.x * vect.z - vect.y * sin) * this.x + ((1.0f - cos) * vect.y * vect.z + vect.x * sin) * this.y + (cos + (1.0f - cos) * vect.z * vect.z) * this.z;
        return this.set(_x, _y, _z);
    }

    /**
     * Returns a new unit vector perpendicular to this one and leaves this unchanged. It divides by
     * the largest-magnitude component, sets the other two to 1 and solves the remaining one so the
     * dot product is zero. For (2,1,0) the x branch gives (-0.5,1,1), which normalizes to
     * (-1/3,2/3,2/3) with a dot product of 0. Ties fall through to the later branches, and a zero
     * vector divides zero by zero, so every component is NaN.
     */
    public Vector3d normal() {
        final float dx = Math.abs(this.x);
        final float dy = Math.abs(this.y);
        final float dz = Math.abs(this.z);
        Vector3d res;
        if (dx > dy) {
            if (dx > dz) {
                res = new Vector3d(-(this.y + this.z) / this.x, 1.0f, 1.0f).normalize();
            }
            else {
                res = new Vector3d(1.0f, 1.0f, -(this.x + this.y) / this.z).normalize();
            }
        }
        else if (dy > dz) {
            res = new Vector3d(1.0f, -(this.x + this.z) / this.y, 1.0f).normalize();
        }
        else {
            res = new Vector3d(1.0f, 1.0f, -(this.x + this.y) / this.z).normalize();
        }
        return res;
    }

    public float length() {
        return FloatMath.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
    }

    public float lengthXY() {
        return FloatMath.sqrt(this.x * this.x + this.y * this.y);
    }

    public Vector3d normalize() {
        // For a zero-length vector this divides by zero and every component becomes NaN.
        final float len = this.length();
        this.x /= len;
        this.y /= len;
        this.z /= len;
        return this;
    }

    public Vector3d scale(final float by) {
        this.x *= by;
        this.y *= by;
        this.z *= by;
        return this;
    }

    public Vector3d scaleXY(final float by) {
        this.x *= by;
        this.y *= by;
        return this;
    }

    public Vector3d invert() {
        this.x = -this.x;
        this.y = -this.y;
        this.z = -this.z;
        return this;
    }

    public Vector3d invertX() {
        this.x = -this.x;
        return this;
    }

    public Vector3d invertY() {
        this.y = -this.y;
        return this;
    }

    public Vector3d invertZ() {
        this.z = -this.z;
        return this;
    }

    public float distTo(final Vector3d vect) {
        return FloatMath.sqrt(this.sqrDistTo(vect));
    }

    /**
     * Skips the square root, so it suits comparisons against a squared radius.
     */
    public float sqrDistTo(final Vector3d vect) {
        final float dx = vect.x - this.x;
        final float dy = vect.y - this.y;
        final float dz = vect.z - this.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public float getXYDist(final Vector3d vect) {
        final float dx = this.x - vect.x;
        final float dy = this.y - vect.y;
        return FloatMath.sqrt(dx * dx + dy * dy);
    }

    public float sqrXYDist(final Vector3d vect) {
        final float dx = this.x - vect.x;
        final float dy = this.y - vect.y;
        return dx * dx + dy * dy;
    }

    public float getXYDist(final Vector2d vect) {
        final float dx = this.x - vect.x;
        final float dy = this.y - vect.y;
        return FloatMath.sqrt(dx * dx + dy * dy);
    }

    public float getXZDist(final Vector3d vect) {
        final float dx = this.x - vect.x;
        final float dz = this.z - vect.z;
        return FloatMath.sqrt(dx * dx + dz * dz);
    }

    public float getYZDist(final Vector3d vect) {
        final float dy = this.y - vect.y;
        final float dz = this.z - vect.z;
        return FloatMath.sqrt(dy * dy + dz * dz);
    }

    /**
     * Angle of the direction from this point to vect in the XY plane. It comes from atan2, so it
     * lies in [-PI, PI] and is not wrapped: from (0,0) to (0,1) it is PI/2.
     */
    public float getXYAngle(final Vector3d vect) {
        return (float)Math.atan2(vect.y - this.y, vect.x - this.x);
    }

    public float getXYAngle(final float x, final float y) {
        return (float)Math.atan2(y - this.y, x - this.x);
    }

    public float getXYAngle() {
        return (float)Math.atan2(this.y, this.x);
    }

    public Vector2d getXY() {
        return new Vector2d(this.x, this.y);
    }

    /**
     * Replaces this with this cross vect. Java evaluates all three arguments of set before any
     * field is assigned, so every product uses the original components: (1,0,0) crossed with
     * (0,1,0) gives (0,0,1).
     */
    public Vector3d cross(final Vector3d vect) {
        return this.set(this.y * vect.z - vect.y * this.z, vect.x * this.z - this.x * vect.z, this.x * vect.y - vect.x * this.y);
    }

    public float dot(final Vector3d vect) {
        return this.x * vect.x + this.y * vect.y + this.z * vect.z;
    }

    public Vector3d clamp(final float min, final float max) {
        // Both checks use the length taken before any scaling, so the direction is kept and only
        // the length changes: (3,4,0) with max 2 is scaled by 0.4 to (1.2,1.6,0).
        final float len = this.length();
        if (len > max) {
            this.scale(max / len);
        }
        if (len < min && len != 0.0f) {
            this.scale(min / len);
        }
        return this;
    }

    public Vector3d clampXY(final float min, final float max) {
        // Only x and y are rescaled, so z passes through untouched while the horizontal length is
        // held between min and max.
        final float lenXY = this.lengthXY();
        if (lenXY > max) {
            this.scaleXY(max / lenXY);
        }
        if (lenXY < min && lenXY != 0.0f) {
            this.scaleXY(min / lenXY);
        }
        return this;
    }

    /**
     * Copies through the constructor instead of super.clone, so no Cloneable is needed and the
     * result is always a fresh instance.
     */
    public Vector3d clone() {
        return new Vector3d(this);
    }

    public Vector3d setX(final float x) {
        this.x = x;
        return this;
    }

    public Vector3d setY(final float y) {
        this.y = y;
        return this;
    }

    public Vector3d setZ(final float z) {
        this.z = z;
        return this;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public float getZ() {
        return this.z;
    }

    @Override
    public String toString() {
        return "{x=" + this.x + ", y=" + this.y + ", z=" + this.z + "}";
    }

    static {
        NULL = new Vector3d(0.0f, 0.0f, 0.0f);
        ORT_X = new Vector3d(1.0f, 0.0f, 0.0f);
        ORT_Y = new Vector3d(0.0f, 1.0f, 0.0f);
        ORT_Z = new Vector3d(0.0f, 0.0f, 1.0f);
    }
}
