/*
 * Static native accessors for GL size, viewport and 3D settings, plus a screen-coordinate lookup
 * whose Y is flipped on the Java side.
 */
package com.rensabex.glsettings;

public class GLSettings {
    public static native float getGLHeight();

    public static native float getGLWidth();

    public static native void setViewportResolution(int width, int height);

    public static native void setEyeDistance(float distance);

    public static native void setRender3DMode(boolean enable);

    private static native void nGetScreenCoord(float[] outXY, float glX, float glY);

    public static void getScreenCoord(float[] outXY, float glX, float glY){
        nGetScreenCoord(outXY, glX, glY);
        // outXY needs at least two slots; a native Y of 120 is returned as -120.
        outXY[1] = -outXY[1];
    }
}
