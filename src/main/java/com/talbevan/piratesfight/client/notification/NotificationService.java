package com.talbevan.piratesfight.client.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs in place of push messages while the device has no GCM registration: StartActivity starts
 * it when sign-in finds no registration id and stops it once there is one. It stays started
 * (and is restarted by the system) until stopped. No server address for polled messages is known
 * in the client, so it fetches nothing.
 */
public class NotificationService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
