package com.rensabex.core;

import com.talbevan.physics.Vector3d;

/**
 * Root node of a world: renderers draw a scene and its children, and process advances its
 * animations and effects by dt milliseconds.
 */
public class Scene extends Object3d {

    public Scene() {
        super(nCreate());
    }

    public void process(int dt) {
        nProcess(nativePtr, dt);
    }

    /**
     * Casts the segment from 'from' to 'to' against the scene's geometry of collision mask 'mask'.
     * Returns the nearest hit in public axes (as in Object3d), or null when nothing lies on the
     * segment.
     */
    public Vector3d rayCast(Vector3d from, Vector3d to, int mask) {
        float[] nativePoint = new float[3];
        if (!nRayCast(nativePtr, from.x, -from.z, from.y, to.x, -to.z, to.y, mask, nativePoint)) {
            return null;
        }
        // Native (x, y, z) is public (x, z, -y).
        return new Vector3d(nativePoint[0], nativePoint[2], -nativePoint[1]);
    }

    private static native long nCreate();
    private static native void nProcess(int native_ctx, int dt);
    private static native boolean nRayCast(int native_ctx, float fromX, float fromY, float fromZ,
            float toX, float toY, float toZ, int mask, float[] point);
}
