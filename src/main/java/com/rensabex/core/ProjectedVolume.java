/*
 * Native-backed projection settings: setPrespectiveProjection stores the vertical field of view
 * and the near and far planes on the native object. The getters read these values back from the
 * native object, since no Java fields hold them.
 */
package com.rensabex.core;

/**
 * The projection a camera is drawn with: field of view, near and far planes.
 */
public class ProjectedVolume extends NativeObject {

    public ProjectedVolume() {
        super(nCreate());
    }

    /**
     * All three values are set together; nothing here checks that znear is less than zfar.
     */
    public void setPrespectiveProjection(float fovy, float znear, float zfar) {
        nSetPrespectiveProjection(nativePtr, fovy, znear, zfar);
    }

    public float getFovy() {
        return nGetFovy(nativePtr);
    }

    public float getZnear() {
        return nGetZnear(nativePtr);
    }

    public float getZfar() {
        return nGetZfar(nativePtr);
    }

    private static native long nCreate();
    private static native void nSetPrespectiveProjection(int native_ctx, float fovy, float znear, float zfar);
    private static native float nGetFovy(int native_ctx);
    private static native float nGetZnear(int native_ctx);
    private static native float nGetZfar(int native_ctx);
}
