/*
 * Wraps a native object created through nCreate; setRectBorder passes the rectangle's minimum and
 * maximum coordinates to it.
 */
package com.rensabex.core;

/**
 * The visible edge of the play area.
 */
public class Border extends Object3d {

    public Border() {
        super(nCreate());
    }

    public void setRectBorder(float minX, float minY, float maxX, float maxY) {
        nSetRectBorder(nativePtr, minX, minY, maxX, maxY);
    }

    private static native long nCreate();
    private static native void nSetRectBorder(int native_ctx, float minX, float minY, float maxX, float maxY);
}
