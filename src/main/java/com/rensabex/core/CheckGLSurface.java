/*
 * Probes the GPU once, on the GL thread, when the surface is first created, then passes control
 * back to the activity. The checked flag keeps a recreated surface from saving and navigating a
 * second time. The settings are saved before the switch to StartActivity is posted to the UI
 * thread.
 */
package com.rensabex.core;

import android.opengl.GLSurfaceView;

import com.talbevan.piratesfight.client.CheckActivity;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * A one-shot GL surface that reads the GPU's vendor, renderer and compressed texture formats,
 * stores them through CheckActivity.saveSettings and then lets the activity go on to
 * StartActivity. The formats are bits: 1 ETC1, 2 ATC, 4 PVRTC, 8 S3TC.
 */
public class CheckGLSurface extends GLSurfaceView {

    private final CheckActivity activity;
    /**
     * Read and written only in the renderer callback.
     */
    private boolean checked = false;

    public CheckGLSurface(CheckActivity activity) {
        super(activity);
        this.activity = activity;
        setRenderer(new CheckRenderer());
    }

    private class CheckRenderer implements GLSurfaceView.Renderer {

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            if (checked) return;
            checked = true;
            String extensions = gl.glGetString(GL10.GL_EXTENSIONS);
            // A null extension string counts as no extensions, which gives compressions 0.
            if (extensions == null) extensions = "";
            int compressions = 0;
            // A device that lists the ETC1 and PVRTC extensions gets 1 | 4 = 5.
            if (extensions.contains("GL_OES_compressed_ETC1_RGB8_texture")) compressions |= 1;
            // Either of the two extension names sets the same bit.
            if (extensions.contains("GL_AMD_compressed_ATC_texture") || extensions.contains("GL_ATI_texture_compression_atitc")) compressions |= 2;
            if (extensions.contains("GL_IMG_texture_compression_pvrtc")) compressions |= 4;
            if (extensions.contains("GL_EXT_texture_compression_s3tc") || extensions.contains("GL_EXT_texture_compression_dxt1")) compressions |= 8;
            CheckActivity.saveSettings(gl.glGetString(GL10.GL_VENDOR), gl.glGetString(GL10.GL_RENDERER), compressions);
            // Posted to the UI thread because this callback runs on the GL thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.openStartActivity();
                }
            });
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            // Only clears the screen, so the surface shows a blank frame until the activity moves
            // on.
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        }
    }
}
