/*
 * Stores a per-ship auto-repair on/off flag in shared preferences, under a key made of a fixed
 * prefix followed by the ship id.
 */
package com.talbevan.piratesfight.client.hints;

import android.app.Activity;
import android.content.Context;

import com.talbevan.piratesfight.client.support.PreferencesHelper;

public class AutoRepairPrefs {

    /**
     * Reads the private "user_preference" store through PreferencesHelper; ship 42 maps to key
     * "autoRepairForShipsFromPVP42", and a missing key gives false.
     */
    public static boolean isAutoRepairEnabled(final Activity activity, long shipId) {

        String prefName = "user_preference";

        return PreferencesHelper.initPreferences(activity.getSharedPreferences(
                prefName, Context.MODE_PRIVATE))
                .getBoolean("autoRepairForShipsFromPVP" + String.valueOf(shipId), false);
    }

    /**
     * Writes through PreferencesHelper.putValue with the same key format as the getter; the
     * activity argument is not used here.
     */
    public static void setAutoRepairEnabled(final Activity activity, long shipId, boolean autoRepair) {
        PreferencesHelper.putValue("autoRepairForShipsFromPVP" + String.valueOf(shipId),
                Boolean.valueOf(autoRepair));
    }
}
