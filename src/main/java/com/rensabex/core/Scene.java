package com.rensabex.core;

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

    private static native long nCreate();
    private static native void nProcess(int native_ctx, int dt);
}
