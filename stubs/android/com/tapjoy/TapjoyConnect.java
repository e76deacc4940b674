// Stand-in for the Tapjoy ads SDK (com.tapjoy), which no registry serves. The connect call is
// accepted; nothing is sent anywhere.
package com.tapjoy;

import android.content.Context;

public final class TapjoyConnect {

    private TapjoyConnect() {
    }

    public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
        // accepted: the stand-in has no ads service to connect to
    }
}
