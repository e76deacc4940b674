/*
 * Wraps a native effect created by nCreate; setTarget passes it another object's native handle,
 * and show and hide then call the native side on that pairing.
 */
package com.rensabex.effects;

import com.rensabex.core.Object3d;

/**
 * Fades its target object in (show) or out (hide).
 */
public class SmoothAppearEffect extends Effect {

    public SmoothAppearEffect() {
        super(nCreate());
    }

    public void setTarget(Object3d target) {
        // The target must not be null, because its nativePtr field is read here.
        nSetTarget(nativePtr, target.nativePtr);
    }

    public void show() {
        nShow(nativePtr);
    }

    public void hide() {
        nHide(nativePtr);
    }

    private static native long nCreate();
    private static native void nSetTarget(int native_ctx, int target_ctx);
    private static native void nShow(int native_ctx);
    private static native void nHide(int native_ctx);
}
