/*
 * Application subclass that prepares process-wide state at startup and exposes itself through a
 * static instance. onCreate initialises the soft resource layer, loads the "user_preference"
 * settings, sizes a cache from the device's memory limits and opens the game database helper. It
 * then gives the database the stored userID and deletes stale avatar images. isNetworkConnected
 * answers from the state of the active network.
 */
package com.talbevan.piratesfight.client;

import android.app.ActivityManager;
import android.app.Application;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;
import com.talbevan.piratesfight.client.database.GameDatabaseHelper;
import com.talbevan.piratesfight.client.support.PreferencesHelper;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PiratesFightApp extends Application {
    private static PiratesFightApp instance;

    public static String BUILD_SUFFIX = "_b";
    public static String BUILD_SUFFIX_SECONDARY = "_s";
    /**
     * 48 hours in milliseconds. Other users' avatars older than this are deleted at startup.
     */
    private static int avatarMaxAgeMillis = 48 * 60 * 60 * 1000;

    /**
     * SimpleDateFormat keeps internal state, so these shared static formats must not be used from
     * several threads at once without locking.
     */
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd");

    /**
     * Milliseconds follow a colon, and Z writes the zone as an offset such as +0200.
     */
    public static final DateFormat DATE_TIME_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss:SSSZ");

    private GameDatabaseHelper resourceCache;

    private SharedPreferences userPreferences;

    private HintPopupHelper hintPopup;

    private long cacheSize;

    @Override
    public void onCreate() {
        super.onCreate();

        ClientUtils.checkApplicationStatus(this);
        SoftResources.init(getResources());
        SoftResources.intercept();

        // Set early, so getInstance() already returns this during the rest of onCreate.
        instance = this;

        SharedPreferences settings = PiratesFightApp.this.getSharedPreferences(
                "user_preference", 0);

        userPreferences = PreferencesHelper.initPreferences(settings);

        hintPopup = new HintPopupHelper();

        long maxMemory = Runtime.getRuntime().maxMemory();

        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // getMemoryClass is in megabytes, so this converts it to bytes.
        long memoryClass = activityManager.getMemoryClass() * 1024 * 1024;

        // The smaller of the heap limit and the memory class.
        long offHeapLimit = memoryClass >= maxMemory ? maxMemory : memoryClass;

        final double MAX_OFFHEAP_USAGE = 1.0 / 16 * 1.2;

        // Whole megabytes are multiplied by 0.075 (1/16 * 1.2) and scaled by 1E06. A 256 MB limit
        // gives 256 * 0.075 * 1E06 = 19,200,000. The integer divisions drop any partial megabyte
        // first.
        cacheSize = (long) (offHeapLimit / 1024 / 1024 * MAX_OFFHEAP_USAGE * 1E06);

        instance = this;

        resourceCache = new GameDatabaseHelper(this);

        initUserCache();
        cleanAvatarCache();
    }

    private void initUserCache() {
        SharedPreferences settings = PiratesFightApp.this.getSharedPreferences("user_preference", 0);

        settings = PreferencesHelper.initPreferences(settings);

        // A missing userID reads as 0.
        long id = settings.getLong("userID", 0);

        GameDatabaseHelper.setUserId(id);
        GameDatabaseHelper.ensureSchemasInitialized();
    }

    private void cleanAvatarCache() {
        SharedPreferences settings = PiratesFightApp.this.getSharedPreferences("user_preference", 0);
        settings = PreferencesHelper.initPreferences(settings);

        long id = settings.getLong("userID", 0);

        File avatarDir = FileUtils.createExternalDir(this, "resources/avatar");

        // listFiles returns null when the path is not a readable directory, so the loop runs only
        // after this check passes.
        if (avatarDir != null && avatarDir.listFiles() != null) {
            List<File> files = new ArrayList<>();

            for (File file : avatarDir.listFiles()) {
                files.add(file);
            }

            Iterator<File> iterator = files.iterator();

            long now = System.currentTimeMillis();

            while (iterator.hasNext()) {
                File file = iterator.next();
                String name = file.getName();

                // The current user's own files, and any file not ending in "jpeg", are kept
                // whatever their age. The id test is a plain prefix, so with id 42 both 42.jpeg
                // and 421.jpeg are kept.
                if (name.startsWith(id + "") || !file.getName().endsWith("jpeg")) {
                    continue;
                }

                // Age is measured from the last modification time.
                long age = now - file.lastModified();

                if (age > avatarMaxAgeMillis) {
                    file.delete();
                    iterator.remove();
                }
            }
        }
    }

    public static PiratesFightApp getInstance() {
        return instance;
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo info = cm.getActiveNetworkInfo();

        // Only the CONNECTED state counts; no active network, or one still connecting, returns
        // false.
        return info != null
                && info.getState() == NetworkInfo.State.CONNECTED;
    }
}
