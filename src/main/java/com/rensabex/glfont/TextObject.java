package com.rensabex.glfont;

import com.rensabex.core.Object3d;

/**
 * A line of text drawn with a TrueType font, in the scene or, after force2DObject(true), on the
 * screen plane. Width and height are those of the laid out text.
 */
public class TextObject extends Object3d {

    public TextObject() {
        super(nCreate());
    }

    public void setText(String text) {
        nSetText(nativePtr, text);
    }

    public void setFont(String path) {
        nSetFont(nativePtr, path);
    }

    public void setSize(float size) {
        nSetSize(nativePtr, size);
    }

    public void setColor(float r, float g, float b, float a) {
        nSetColor(nativePtr, r, g, b, a);
    }

    public void setStrokeColor(float r, float g, float b, float a) {
        nSetStrokeColor(nativePtr, r, g, b, a);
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

    public float getWidth() {
        return nGetWidth(nativePtr);
    }

    public float getHeight() {
        return nGetHeight(nativePtr);
    }

    /**
     * Builds the font atlases; called by GLSurface once its GL context exists.
     */
    public static native void initGLFont();

    private static native long nCreate();
    private static native void nSetText(int native_ctx, String text);
    private static native void nSetFont(int native_ctx, String path);
    private static native void nSetSize(int native_ctx, float size);
    private static native void nSetColor(int native_ctx, float r, float g, float b, float a);
    private static native void nSetStrokeColor(int native_ctx, float r, float g, float b, float a);
    private static native void nSetBasePoint(int native_ctx, float x, float y);
    private static native void nSetMode(int native_ctx, int mode);
    private static native void nForce2DObject(int native_ctx, boolean enable);
    private static native float nGetWidth(int native_ctx);
    private static native float nGetHeight(int native_ctx);
}
