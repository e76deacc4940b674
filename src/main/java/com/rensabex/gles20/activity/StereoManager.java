package com.rensabex.gles20.activity;

import com.rensabex.glsettings.GLSettings;

/**
 * Side-by-side stereo rendering, on displays that can show it; the mode and eye distance go to
 * GLSettings.
 */
public class StereoManager {

    public static native boolean is3Davailable();

    public static void set3Denable(boolean enable) {
        GLSettings.setRender3DMode(enable);
    }

    public static void SetEyeDistance(float distance) {
        GLSettings.setEyeDistance(distance);
    }
}
