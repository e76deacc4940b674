package com.talbevan.aiming;

import com.talbevan.physics.Vector3d;

/**
 * Result of a projectile hit test: the target hit and the collision points.
 */
public class HitResult {

    /**
     * Shared "no hit" value. Every field is null, so check hasTarget before reading the points.
     */
    public static final HitResult NONE = new HitResult(null, null, null);

    /** The hit target. */
    private ShotInfo target;

    /** The point where the shot hits the object. */
    private Vector3d intersection;
    /**
     * Magic hits set this to Vector3d.NULL.
     */
    private Vector3d exitPoint;

    public HitResult(ShotInfo target, Vector3d intersectionPoint, Vector3d exitPoint) {
        this.target = target;
        this.intersection = intersectionPoint;
        this.exitPoint = exitPoint;
    }

    public ShotInfo getTarget() {
        return target;
    }

    public Vector3d getIntersection() {
        return intersection;
    }

    public Vector3d getExitPoint() {
        return exitPoint;
    }

    public boolean hasTarget() {
        return target != null;
    }

    @Override
    public String toString() {
        return "HitResult{" +
                "target=" + target +
                ", intersectionPoint=" + intersection +
                '}';
    }
}
