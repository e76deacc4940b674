/*
 * Scene node created natively from a path string; the texture, the diffuse RGBA colour and the
 * animation flag are forwarded to the native mesh through nativePtr.
 */
package com.rensabex.core;

public class Mesh3d extends Object3d {

    public Mesh3d(String path) {
        super(nCreate(path));
    }

    public void setTexture(String path) {
        nSetTexture(nativePtr, path);
    }

    public void setDiffuseColor(float r, float g, float b, float a) {
        nSetDiffuseColor(nativePtr, r, g, b, a);
    }

    public void setAnimation(boolean enable) {
        nSetAnimation(nativePtr, enable);
    }

    public Mesh3dAnimator getAnimator() {
        long native_ctx = nGetAnimator(nativePtr);
        // A zero handle means the native mesh returned no animator, so null is returned and
        // callers must check for it.
        return native_ctx == 0 ? null : new Mesh3dAnimator(native_ctx);
    }

    private static native long nCreate(String path);
    private static native void nSetTexture(int native_ctx, String path);
    private static native void nSetDiffuseColor(int native_ctx, float r, float g, float b, float a);
    private static native void nSetAnimation(int native_ctx, boolean enable);
    private static native long nGetAnimator(int native_ctx);
    
}
