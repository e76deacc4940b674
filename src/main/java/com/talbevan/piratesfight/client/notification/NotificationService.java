package com.talbevan.piratesfight.client.notification;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.talbevan.piratesfight.client.GCMIntentService;
import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.ServerRequest;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientDataRequest;
import com.talbevan.piratesfight.client.bean.client.ClientDataResponse;
import com.talbevan.piratesfight.client.bean.client.ClientDataUpdateType;
import com.talbevan.piratesfight.client.support.SessionManager;

/**
 * Runs in place of push messages while the device has no GCM registration: StartActivity starts
 * it when sign-in finds no registration id and stops it once there is one. While started it asks
 * the server for the player's data (client-data, in the session the sign-in kept) at once and then
 * every POLL_INTERVAL. When more requests wait there than at the last poll (friend requests, unread
 * dialogs and fleet invites, the counts the main screen shows), it shows their count as a push
 * message carrying it would (GCMIntentService.showMessage with the extra "c").
 */
public class NotificationService extends Service implements Runnable {

    public static final long POLL_INTERVAL = 60000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean polling;
    /** The count the last poll found. */
    private int waiting;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!polling) {
            polling = true;
            handler.post(this);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        polling = false;
        handler.removeCallbacks(this);
        super.onDestroy();
    }

    /** One poll; the next one follows POLL_INTERVAL later. */
    @Override
    public void run() {
        ClientDataRequest request = new ClientDataRequest();
        request.setClientDataUpdateType(ClientDataUpdateType.UPDATE_ALL_WITHOUT_GO0DS);
        SessionManager.getSession().enqueue(new ServerRequest(ServerConnection.clientDataUrl, request, ClientDataResponse.class,
                new ServerResponseListener<ClientDataResponse>() {
                    public void onResponse(final ClientDataResponse response) {
                        handler.post(new Runnable() {
                            public void run() {
                                show(response.getClientData());
                            }
                        });
                    }

                    public void onError(ErrorResponse error) {
                        // not signed in (yet) or the server is away: the next poll asks again
                    }
                }));
        handler.postDelayed(this, POLL_INTERVAL);
    }

    private void show(ClientData data) {
        int count = data.getRequestCountFriends() + data.getRequestCountUnreadDialog() + data.getRequestCountFleetInvite();
        if (polling && count > waiting) {
            GCMIntentService.showMessage(this, new Intent().putExtra("c", String.valueOf(count)));
        }
        waiting = count;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
