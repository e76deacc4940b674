// Stand-in for Google's GCM client library (com.google.android.gcm): the intent actions and extras
// that carry a registration or a message from the push service to the app.
package com.google.android.gcm;

public final class GCMConstants {

    public static final String INTENT_FROM_GCM_REGISTRATION_CALLBACK = "com.google.android.c2dm.intent.REGISTRATION";
    public static final String INTENT_FROM_GCM_MESSAGE = "com.google.android.c2dm.intent.RECEIVE";
    public static final String EXTRA_REGISTRATION_ID = "registration_id";
    public static final String EXTRA_UNREGISTERED = "unregistered";
    public static final String EXTRA_ERROR = "error";

    private GCMConstants() {
    }
}
