/*
 * Startup activity that probes the GPU's texture compression once and remembers the result. On
 * first launch it shows a CheckGLSurface; afterwards it goes straight to StartActivity. The GPU
 * vendor, renderer and compression code live in static fields mirrored in the "CheckActivity"
 * shared preferences. saveSettings writes both the fields and the preferences, loadSettings reads
 * the preferences back, and the static getters load lazily on first use. onCreate also registers
 * the device for GCM push messages.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.rensabex.core.CheckGLSurface;
import com.talbevan.piratesfight.client.logger.Logger;

public class CheckActivity extends Activity {
    /**
     * Indexed by the compression code. getTextureCompression reads it only for codes 0 to 9,
     * matching its ten entries.
     */
    private static final String[] COMPRESSION_NAMES = new String[]{
            "none", // 0
            "ETC", // 1
            "", // 2
            "ETC+ATC", // 3
            "", // 4
            "ETC+PVR", // 5
            "", // 6
            "", // 7
            "", // 8
            "ETC+S3DC"  // 9
    };

    /**
     * True once loadSettings or saveSettings has reached the application context. While it is
     * false, each getter call retries loading.
     */
    private static boolean settingsLoaded = false;

    public void openStartActivity() {
        Intent intent = new Intent(this, StartActivity.class);
        startActivity(intent);
    }

    private static String gpuVendor = "undefined";
    private static String gpuRenderer = "undefined";
    /**
     * -1 means no probe result is stored, which sends onCreate to the GL check.
     */
    private static int textureCompressions = -1;

    private static void loadSettings() {
        Context app = com.talbevan.warships.PiratesFightApp.getInstance();
        // Before the application sets its instance, the fields keep their current values and
        // settingsLoaded stays false, so a later getter call tries again.
        if (app == null) {
            Logger.error("CheckActivity", "loadSettings: PiratesFightApp instance not ready");
        } else {
            SharedPreferences settings = app.getSharedPreferences("CheckActivity", 0);
            gpuVendor = settings.getString("gpu_vendor", "undefined");
            gpuRenderer = settings.getString("gpu_renderer", "undefined");
            textureCompressions = settings.getInt("texture_compressions", -1);

            settingsLoaded = true;
        }
    }

    public static void saveSettings(String vendor, String renderer, int compression) {
        // The static fields are set before the instance check, so they change even when the values
        // cannot be persisted.
        gpuVendor = vendor;
        gpuRenderer = renderer;
        textureCompressions = compression;

        Context app = com.talbevan.warships.PiratesFightApp.getInstance();

        if (app == null) {
            Logger.error("CheckActivity", "saveSettings: PiratesFightApp instance not ready");
        } else {
            SharedPreferences settings = app.getSharedPreferences("CheckActivity", 0);
            SharedPreferences.Editor ed = settings.edit();
            ed.putString("gpu_vendor", gpuVendor);
            ed.putString("gpu_renderer", gpuRenderer);
            ed.putInt("texture_compressions", textureCompressions);
            // commit writes to disk synchronously on the calling thread; its boolean result is
            // ignored.
            ed.commit();

            settingsLoaded = true;
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadSettings();

        // Only the -1 default shows the check surface. Any stored code, known or not, skips the
        // probe.
        if (textureCompressions == -1) {
            // need to check compressions
            setContentView(new CheckGLSurface(this));
        } else {
            openStartActivity();
        }

        // GCM setup runs on every create, whichever branch ran above, and any exception it throws
        // is only logged.
        try {
            GCMRegistrar.checkDevice(this);
            GCMRegistrar.checkManifest(this);

            final String regId = GCMRegistrar.getRegistrationId(this);

            if (regId.equals("")) {
                GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");

                GCMRegistrar.getRegistrationId(this);
            }
        } catch (Exception ex) {
            Logger.error("Init GCM in CheckActivity", ex, false);
        }
    }

    public static String getGpuRenderer() {
        if (!settingsLoaded) {
            loadSettings();
        }

        Log.i("info", "GPU renderer = " + gpuRenderer);
        return gpuRenderer;
    }

    public static int getTextureCompression() {
        if (!settingsLoaded) {
            loadSettings();
        }


        // The bounds check keeps -1 or an unknown code from indexing past COMPRESSION_NAMES. Such
        // codes only log a warning and are still returned.
        if (textureCompressions >= 0 && textureCompressions <= 9) {
            Log.i("info", "texture compression = " + COMPRESSION_NAMES[textureCompressions]);
        } else {
            Log.w("info", "unknown compression");
        }

        return textureCompressions;
    }
}
