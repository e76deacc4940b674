/*
 * Setters clamp each value into its limits and clear dirty. The next getOffset or getUp then
 * rebuilds both vectors by rotating the X axis (scaled by zoom, for the offset) and the Z axis
 * (for up) by roll, yaw and pitch in turn. Both getters return the shared instances, which change
 * on the next rebuild.
 */
package com.talbevan.engine.environment;

import com.talbevan.physics.MathUtil;
import com.talbevan.physics.Vector3d;

/**
 * Maintains a camera offset vector and up vector from three rotation angles
 * and a zoom distance.
 */
public class OrbitAngles {

    private static final Vector3d AXIS_X = new Vector3d(1f, 0f, 0f);
    private static final Vector3d AXIS_Z = new Vector3d(0f, 0f, 1f);
    private Vector3d offset = new Vector3d();
    private Vector3d up = new Vector3d();
    private float yaw; // around Y
    private float pitch; // around Z
    private float zoom; // distance
    private float roll; // around X
    private float rollMin = 0;
    /**
     * Each angle range defaults to a full turn, starting at 0.
     */
    private float rollMax = 6.2831855F;
    private float yawMin = 0;
    private float yawMax = 6.2831855F;
    private float pitchMin = 0;
    private float pitchMax = 6.2831855F;
    private float zoomMin = 0;
    private float zoomMax = Float.POSITIVE_INFINITY;
    private boolean dirty = false; // true while the cached vectors match the angles

    public OrbitAngles(float roll, float yaw, float pitch, float zoom) {
        this.roll = roll;
        this.yaw = yaw;
        this.pitch = pitch;
        this.zoom = zoom;
        // dirty stays false here, so the first getOffset or getUp rebuilds the vectors once more.
        updateVectors();
    }

    public void addYaw(float diff) {
        setYaw(yaw + diff);
    }

    public void addPitch(float diff) {
        setPitch(pitch + diff);
    }

    public void setYaw(float yaw) {
        this.yaw = MathUtil.clampAngle(yaw, yawMin, yawMax);
        dirty = false;
    }

    public void setPitch(float pitch) {
        this.pitch = MathUtil.clampAngle(pitch, pitchMin, pitchMax);
        dirty = false;
    }

    public void setZoom(float zoom) {
        // Zoom is bounded with the same clampAngle helper, between zoomMin and zoomMax.
        this.zoom = MathUtil.clampAngle(zoom, zoomMin, zoomMax);
        dirty = false;
    }

    public void setYawLimits(float min, float max) {
        this.yawMin = (MathUtil.wrapAngle(min));
        this.yawMax = (MathUtil.wrapAngle(max));
        // After new yaw limits are set, the current yaw moves to the nearest angle in the new
        // range before it is clamped.
        setYaw(MathUtil.nearestAngleInRange(yaw, yawMin, yawMax));
    }

    public void setZoomLimits(float min, float max) {
        this.zoomMin = min;
        // The current zoom is not re-clamped; the new limits apply from the next setZoom.
        this.zoomMax = max;
    }

    /**
     * The order of rotations matters. With zoom 0 the offset is the zero vector, so a following
     * camera's eye lands on its look-at point.
     */
    private void updateVectors() {
        offset.set(AXIS_X);
        offset.rotateX(roll);
        offset.rotateY(yaw);
        offset.rotateZ(pitch);
        offset.scale(zoom);

        up.set(AXIS_Z);
        up.rotateX(roll);
        up.rotateY(yaw);
        up.rotateZ(pitch);
    }

    public Vector3d getOffset() {
        if (!dirty) {
            dirty = true;
            updateVectors();
        }
        return offset;
    }

    public Vector3d getUp() {
        if (!dirty) {
            dirty = true;
            updateVectors();
        }
        return up;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public float getZoom() {
        return zoom;
    }

    public float getMaxDistance() {
        return zoomMax;
    }
}
