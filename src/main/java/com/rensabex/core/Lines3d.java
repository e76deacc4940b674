/*
 * Thin handle to a native line object; each setter passes its arguments to the native side
 * unchanged.
 */
package com.rensabex.core;

/**
 * A polyline: three floats per vertex and one ARGB colour per vertex.
 */
public class Lines3d extends Object3d {

    public Lines3d() {
        super(nCreate());
    }

    /**
     * The arrays must agree in length: 4 vertices need 12 floats and 4 colors.
     */
    public void setVertexs(float[] vertexs, int[] colors) {
        nSetVertexs(nativePtr, vertexs, colors);
    }

    public void setLineWidth(float width) {
        nSetLineWidth(nativePtr, width);
    }

    public void setMode(int mode) {
        nSetMode(nativePtr, mode);
    }

    private static native long nCreate();
    private static native void nSetVertexs(int native_ctx, float[] vertexs, int[] colors);
    private static native void nSetLineWidth(int native_ctx, float width);
    private static native void nSetMode(int native_ctx, int mode);
}
