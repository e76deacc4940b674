package com.rensabex.effects;

/**
 * The artillery aim on the water: a ring of the cannon's range around the shooter (center) and
 * the sight circle at the aim point with its inner (spread) and outer radius.
 */
public class ArtillerySight extends Effect {

    public ArtillerySight() {
        super(nCreate());
    }

    public void setCenterX(float x) {
        nSetCenterX(nativePtr, x);
    }

    public void setCenterY(float y) {
        nSetCenterY(nativePtr, y);
    }

    public void setSightX(float x) {
        nSetSightX(nativePtr, x);
    }

    public void setSightY(float y) {
        nSetSightY(nativePtr, y);
    }

    public void setRange(float range) {
        nSetRange(nativePtr, range);
    }

    public void setInnerRadius(float radius) {
        nSetInnerRadius(nativePtr, radius);
    }

    public void setOuterRadius(float radius) {
        nSetOuterRadius(nativePtr, radius);
    }

    public void setInnerColor(int color) {
        nSetInnerColor(nativePtr, color);
    }

    private static native long nCreate();
    private static native void nSetCenterX(int native_ctx, float x);
    private static native void nSetCenterY(int native_ctx, float y);
    private static native void nSetSightX(int native_ctx, float x);
    private static native void nSetSightY(int native_ctx, float y);
    private static native void nSetRange(int native_ctx, float range);
    private static native void nSetInnerRadius(int native_ctx, float radius);
    private static native void nSetOuterRadius(int native_ctx, float radius);
    private static native void nSetInnerColor(int native_ctx, int color);
}
