// Stand-in for Google's GCM client library (com.google.android.gcm), which no registry serves.
// Only the members the app calls. Registration makes up a registration id, as the push service
// would, and hands it to the app through GCMBroadcastReceiver, like the service's answer.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.UUID;

public final class GCMRegistrar {

    static final String PREFERENCES = "com.google.android.gcm";
    static final String GSF_PACKAGE = "com.google.android.gsf";
    static final String PROPERTY_REG_ID = "regId";

    private GCMRegistrar() {
    }

    /** As the library: a device without Google's services framework takes no push messages. */
    public static void checkDevice(Context context) {
        try {
            context.getPackageManager().getPackageInfo(GSF_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new UnsupportedOperationException("Device does not have package " + GSF_PACKAGE);
        }
    }

    /** The manifest is not inspected. */
    public static void checkManifest(Context context) {
    }

    /** The stored registration id, or "" before the device is registered. */
    public static String getRegistrationId(Context context) {
        return getPreferences(context).getString(PROPERTY_REG_ID, "");
    }

    /**
     * Asks for a registration. As with the push service the answer comes later: a REGISTRATION
     * intent with a new id, which the receiver passes to the app's GCMBaseIntentService.
     */
    public static void register(Context context, String... senderIds) {
        Intent intent = new Intent(GCMConstants.INTENT_FROM_GCM_REGISTRATION_CALLBACK);
        intent.putExtra(GCMConstants.EXTRA_REGISTRATION_ID, UUID.randomUUID().toString());
        new GCMBroadcastReceiver().onReceive(context, intent);
    }

    static void setRegistrationId(Context context, String regId) {
        getPreferences(context).edit().putString(PROPERTY_REG_ID, regId).commit();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
