package com.rensabex.gles20.activity;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.rensabex.glfont.TextObject;
import com.rensabex.glsettings.GLSettings;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GLES 2.0 view that drives a SurfaceContent: once the surface exists the content gets onPreload
 * and onCreate, then each frame Work with the milliseconds since the last frame and Draw. A
 * content set later is created on the next frame. setMaxFps caps the frame rate (0: no cap).
 */
public class GLSurface extends GLSurfaceView {

    /** Set before the surface is created: the content draws text with glfont. */
    public boolean use_glfont = false;

    // Set from the UI thread, read on the GL thread.
    private volatile SurfaceContent content = null;
    private volatile boolean contentCreated = false;
    private volatile int maxFps = 0;
    private final Object contentLock = new Object();
    private boolean surfaceReady = false;
    private long lastFrameTime = 0;

    public GLSurface(Activity activity, boolean downscale2x) {
        super(activity);
        setEGLContextClientVersion(2);
        setFocusable(true);
        setFocusableInTouchMode(true);
        if (downscale2x) {
            // Renders at half the display size; the compositor scales the surface up.
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            getHolder().setFixedSize(metrics.widthPixels / 2, metrics.heightPixels / 2);
        }
        setRenderer(new ContentRenderer());
    }

    public void SetSurfaceContent(SurfaceContent surfaceContent) {
        synchronized (contentLock) {
            if (content != surfaceContent) {
                content = surfaceContent;
                contentCreated = false;
            }
        }
    }

    public void setMaxFps(int fps) {
        maxFps = fps;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (content != null) content.onResume();
    }

    @Override
    public void onPause() {
        if (content != null) content.onPause();
        super.onPause();
    }

    public void onDestroy() {
        if (content != null) content.onDestroy();
        content = null;
        contentCreated = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return content != null && content.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (content != null && content.onKeyDown(keyCode, event)) return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (content != null && content.onKeyUp(keyCode, event)) return true;
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Runs on the GL thread.
     */
    private class ContentRenderer implements GLSurfaceView.Renderer {

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // A new GL context: fonts and the content's GL objects are made again.
            if (use_glfont) TextObject.initGLFont();
            contentCreated = false;
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLSettings.setViewportResolution(width, height);
            surfaceReady = true;
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            SurfaceContent current;
            boolean create;
            synchronized (contentLock) {
                current = content;
                if (current == null || !surfaceReady) return;
                create = !contentCreated;
                contentCreated = true;
            }
            if (create) {
                current.onPreload();
                current.onCreate();
                lastFrameTime = SystemClock.uptimeMillis();
            }
            long now = SystemClock.uptimeMillis();
            if (maxFps > 0 && now - lastFrameTime < 1000 / maxFps) {
                SystemClock.sleep(1000 / maxFps - (now - lastFrameTime));
                now = SystemClock.uptimeMillis();
            }
            current.Work((int) (now - lastFrameTime));
            lastFrameTime = now;
            current.Draw();
        }
    }
}
