/*
 * Receives push messages through the GCM base service and turns them into a status bar
 * notification. The registration, unregistration and error callbacks are empty; onMessage hands
 * the intent to the static showMessage. showMessage reads the extras "v", "m" and "c" and takes
 * its text from an explicit message, a recruit count or a new version number, in that order of
 * preference. It posts the notification on the "messages" channel with id 1, and a tap opens the
 * current activity, or CheckActivity when there is none.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gcm.GCMBaseIntentService;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

public class GCMIntentService extends GCMBaseIntentService {

    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
    }

    @Override
    protected void onError(final Context context, final String errorId) {
    }

    @Override
    protected void onRegistered(final Context context, final String regId) {
    }

    @Override
    protected void onUnregistered(final Context context, final String regId) {
    }

    @Override
    protected void onMessage(final Context context, Intent intent) {
        showMessage(context, intent);
    }

    /**
     * Shows a push message's extras as the status bar notification; NotificationService shows what
     * it polls the same way.
     */
    public static void showMessage(final Context context, Intent intent) {

        // The tap target is the activity in front while the app is running. A null here selects
        // CheckActivity below.
        Activity currentActivity = null;
        if (com.talbevan.warships.PiratesFightApp.getInstance() != null) {
            currentActivity = com.talbevan.warships.PiratesFightApp.getInstance().getCurrentActivity();
        }

        String message = null;
        int recruitCount = 0;
        int version = 0;

        if (intent.getExtras() != null) {
            Bundle extras = intent.getExtras();

            if (extras.containsKey("v")) {
                // The extras carry numbers as strings, so a non-numeric "v" or "c" makes parseInt
                // throw NumberFormatException out of showMessage.
                version = Integer.parseInt(intent.getExtras().getString("v"));
            }

            if (extras.containsKey("m")) {
                message = intent.getExtras().getString("m");
            }

            if (extras.containsKey("c")) {
                recruitCount = Integer.parseInt(intent.getExtras().getString("c"));
            }
        }

        // Count and version are looked at only when "m" is absent or empty. For example, "c" = "3"
        // with no "m" gives contentText1 + " 3 " + contentText2.
        if (message == null || message.length() == 0) {
            // A count of zero or less falls through to the version check, and a version of 0 skips
            // that check too.
            if (recruitCount > 0) {
                if (recruitCount == 1) {
                    message = context.getResources().getString(R.string.contentText);
                } else {
                    message = context.getResources().getString(R.string.contentText1)
                            + " " + recruitCount + " " + context.getResources().getString(R.string.contentText2);
                }

            } else if (version != 0) {
                // check version
                SharedPreferences settings = context.getSharedPreferences("user_preference", 0);
                settings = PreferencesHelper.initPreferences(settings);

                int lastVersionKey = settings.getInt("lastVersion", 0);

                // Each new version number notifies only once: it is stored as lastVersion, so the
                // same "v" again leaves message null and nothing is posted.
                if (version != lastVersionKey) {
                    PreferencesHelper.putValue("lastVersion", version);

                    message = context.getResources().getString(R.string.newVersionAvailable);
                }
            }
        }

        // A null message, from missing or unused extras, posts nothing.
        if (message != null) {
            // generate a notification
            final NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            final String title = context.getResources().getString(R.string.tickerText);
            final long when = System.currentTimeMillis();

            final CharSequence contentTitle = "WarShips";
            final CharSequence contentText = message;

            Intent notificationIntent =
                    new Intent(context, currentActivity != null ? currentActivity.getClass() : CheckActivity.class);
            // Newer Android targets require PendingIntent flags to state mutability, hence
            // FLAG_IMMUTABLE.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

            // Since Android 8 a notification shows only on a channel.
            notificationManager.createNotificationChannel(
                    new NotificationChannel("messages", title, NotificationManager.IMPORTANCE_DEFAULT));
            final Notification notification = new Notification.Builder(context, "messages")
                    .setSmallIcon(R.drawable.social_chat_icon)
                    .setTicker(title)
                    .setWhen(when)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setContentIntent(contentIntent)
                    .build();

            // Lights and auto-cancel are added to the built object, so a tap both opens the target
            // and removes the notification.
            notification.defaults |= Notification.DEFAULT_LIGHTS;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            // The fixed id 1 makes each new message replace the previous notification rather than
            // stack beside it.
            notificationManager.notify(1, notification);
        }
    }
}
