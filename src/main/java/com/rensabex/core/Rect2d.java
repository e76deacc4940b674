/*
 * Java handle to a native rectangle. The constructor creates the native object through nCreate,
 * and each setter forwards its arguments through nativePtr unchecked, with no Java-side copy, so
 * nothing set here can be read back from Java.
 */
package com.rensabex.core;

/**
 * A textured rectangle, drawn in the scene or, after force2DObject(true), on the screen plane.
 */
public class Rect2d extends Object3d {

    public Rect2d() {
        super(nCreate());
    }

    public void setSize(float width, float height) {
        nSetSize(nativePtr, width, height);
    }

    public void setBasePoint(float x, float y) {
        nSetBasePoint(nativePtr, x, y);
    }

    public void setMode(int mode) {
        nSetMode(nativePtr, mode);
    }

    public void force2DObject(boolean enable) {
        nForce2DObject(nativePtr, enable);
    }

    public void setTexture(String path) {
        nSetTexture(nativePtr, path);
    }

    public void setTextureCoords(float u0, float v0, float u1, float v1) {
        nSetTextureCoords(nativePtr, u0, v0, u1, v1);
    }

    /**
     * Four colour multipliers in r, g, b, a order, passed on unchanged.
     */
    public void setColorMul(float r, float g, float b, float a) {
        nSetColorMul(nativePtr, r, g, b, a);
    }

    private static native long nCreate();
    private static native void nSetSize(int native_ctx, float width, float height);
    private static native void nSetBasePoint(int native_ctx, float x, float y);
    private static native void nSetMode(int native_ctx, int mode);
    private static native void nForce2DObject(int native_ctx, boolean enable);
    private static native void nSetTexture(int native_ctx, String path);
    private static native void nSetTextureCoords(int native_ctx, float u0, float v0, float u1, float v1);
    private static native void nSetColorMul(int native_ctx, float r, float g, float b, float a);
}
