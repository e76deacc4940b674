/*
 * Base activity for an OpenGL screen. onCreate removes the title and sets fullscreen, then
 * compares the display shape with ORIENTATION. On a mismatch it only requests that orientation and
 * marks the launch as bad. Otherwise it loads the native library, starts JniMain, builds the
 * GLSurface and runs the subclass hooks before attaching content. The final lifecycle methods
 * forward to the surface only after a good launch.
 */
package com.rensabex.gles20.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.rensabex.jnimain.JniMain;
import com.rensabex.loader.Loader;
import com.talbevan.warships.PiratesFightApp;

public abstract class BaseGLActivity extends Activity {
    /**
     * Read when GLSurface is constructed, so it must be set before onCreate runs.
     */
    public static boolean downscale2x = false;

    /**
     * Used only to number the log lines across lifecycle calls.
     */
    private int system_call_count = 0;
    private boolean is_bad_launch = true;
    /**
     * Subclasses set the required orientation here before onCreate compares against it.
     */
    protected int ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

    public GLSurface glsurface = null;
    protected SurfaceContent content = null;

    public void onCreateActivity(Bundle savedInstanceState) {
    }

    public abstract SurfaceContent createContent();

    @Override
    public abstract String getPackageName();

    public void makeContentView() {
        setContentView(glsurface);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("AGL", "[" + system_call_count++ + "] onCreate");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Width below height counts as portrait, anything else as landscape: 1080x1920 gives
        // portrait, and a square display gives landscape.
        int currentOrientation = getWindowManager().getDefaultDisplay()
                .getWidth() < getWindowManager().getDefaultDisplay().getHeight() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        is_bad_launch = ORIENTATION != currentOrientation;
        if (is_bad_launch) {
            Log.i("AGL", "Screen orientation not match, recreating activity...");
            setRequestedOrientation(ORIENTATION);
        } else {
            // The library must be loaded before JniMain.Init or any other native call is made.
            System.loadLibrary(Loader.getPlatformLibrary());

            JniMain.Init(this, getPackageName());
            glsurface = new GLSurface(this, downscale2x);
            glsurface.use_glfont = true;

            // Runs after glsurface exists but before createContent, so subclasses can configure
            // the surface here.
            onCreateActivity(savedInstanceState);

            content = createContent();
            makeContentView();

            // Content is handed to the surface only after the view is set.
            glsurface.SetSurfaceContent(content);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.i("AGL", "[" + system_call_count++ + "] onDestroy");
        // On a bad launch glsurface was never created and stays null, so the cleanup must be
        // skipped.
        if (!is_bad_launch) {
            glsurface.onDestroy();
            PiratesFightApp.getInstance().clearViewTree(
                    findViewById(android.R.id.content));
            JniMain.Free();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.i("AGL", "[" + system_call_count++ + "] onResume");
        if (!is_bad_launch) {
            glsurface.onResume();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.i("AGL", "[" + system_call_count++ + "] onPause");
        if (!is_bad_launch) {
            glsurface.onPause();
        }
    }

}
