package com.rensabex.core;

/**
 * Base of the native renderers. The state set last is kept here too, so that projectOnScreen
 * without a state projects as the last frame was drawn.
 */
public abstract class Renderer extends NativeObject {

    private int state = 0;

    protected Renderer(long nativeObject) {
        super(nativeObject);
    }

    public abstract void draw(Scene scene, Camera camera, ProjectedVolume projectedVolume);

    public void setState(int state) {
        this.state = state;
        nSetState(nativePtr, state);
    }

    public void setWindow(float x, float y, float width, float height) {
        nSetWindow(nativePtr, x, y, width, height);
    }

    /**
     * Projects a point given in native axes (already scaled by the scene) with the camera and
     * volume of the last draw; returns screen x, y in -1..1 and depth, -1..1 inside the volume.
     */
    public float[] projectOnScreen(float x, float y, float z, int state) {
        float[] result = new float[3];
        nProjectOnScreen(nativePtr, x, y, z, state, result);
        return result;
    }

    public void projectOnScreen(float x, float y, float z, float[] result) {
        nProjectOnScreen(nativePtr, x, y, z, state, result);
    }

    private static native void nSetState(int native_ctx, int state);
    private static native void nSetWindow(int native_ctx, float x, float y, float width, float height);
    private static native void nProjectOnScreen(int native_ctx, float x, float y, float z, int state, float[] result);
}
