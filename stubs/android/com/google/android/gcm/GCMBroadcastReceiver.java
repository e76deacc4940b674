// Stand-in for Google's GCM client library (com.google.android.gcm). The manifest's receiver for
// the push service's REGISTRATION and RECEIVE intents: it hands each one to the app's service that
// extends GCMBaseIntentService.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

public class GCMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String className = getGCMIntentServiceClassName(context);
        if (className != null) {
            intent.setComponent(new ComponentName(context.getPackageName(), className));
            context.startService(intent);
        }
    }

    /** The manifest's service whose class extends GCMBaseIntentService, or null when there is none. */
    protected String getGCMIntentServiceClassName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services != null) {
                for (ServiceInfo service : info.services) {
                    try {
                        if (GCMBaseIntentService.class.isAssignableFrom(Class.forName(service.name))) {
                            return service.name;
                        }
                    } catch (ClassNotFoundException e) {
                        // a service named in the manifest but not in the app: not the GCM one
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return null;
    }
}
