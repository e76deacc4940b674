/*
 * Stand-in for the Flurry analytics SDK (com.flurry.android.FlurryAgent), which no public
 * registry serves. Sessions are accepted and kept open per context until they are ended; no event
 * is recorded and nothing is sent anywhere.
 */
package com.flurry.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class FlurryAgent {

    /** The API key each context opened its session with. */
    private static final Map<Context, String> sessions = new HashMap<Context, String>();

    private FlurryAgent() {
    }

    public static synchronized void onStartSession(Context context, String apiKey) {
        sessions.put(context, apiKey);
    }

    public static synchronized void onEndSession(Context context) {
        sessions.remove(context);
    }

}
