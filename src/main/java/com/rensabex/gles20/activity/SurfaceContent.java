package com.rensabex.gles20.activity;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * What a GLSurface shows. onPreload and onCreate run on the GL thread once the surface exists,
 * then every frame Work(dt) advances it by dt milliseconds and Draw renders it. The lifecycle and
 * input calls come from the view.
 */
public interface SurfaceContent {
    void onPreload();

    void onCreate();

    void onDestroy();

    void onResume();

    void onPause();

    void Draw();

    void Work(int dt);

    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onKeyUp(int keyCode, KeyEvent event);

    boolean onTouchEvent(MotionEvent event);
}
