/*
 * The battle's frame limit: while limited, the GL surface draws at most 30 frames a second. The
 * battle screen sets it from the saved FPS limit when it starts; the options set it when the limit
 * is switched.
 */
package com.talbevan.piratesfight.client;

import com.rensabex.gles20.activity.GLSurface;

public class FpsLimiter {

    static final int LIMITED_FPS = 30;

    private final GLSurface surface;

    FpsLimiter(GLSurface surface) {
        this.surface = surface;
    }

    public void setLimited(boolean limited) {
        surface.setMaxFps(limited ? LIMITED_FPS : 0);
    }
}
