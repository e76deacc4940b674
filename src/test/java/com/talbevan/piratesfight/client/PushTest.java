package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import com.google.android.gcm.GCMRegistrar;
import com.talbevan.host.GameServer;
import com.talbevan.host.HostTestRunner;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageType;
import com.talbevan.piratesfight.client.notification.NotificationService;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * What waits for the player reaches the status bar: by the push registration the start makes on a
 * device with Google's services, else by NotificationService's polls.
 */
@RunWith(HostTestRunner.class)
public class PushTest {

    @After
    public void settle() throws Exception {
        MainScreen.settle();
    }

    @Test
    public void theSignInSendsThePushRegistrationMadeAtStart() throws Exception {
        TabsMainActivity main = MainScreen.open();
        String id = GCMRegistrar.getRegistrationId(main);
        // An empty id would mean no registration was made at start, and the comparison that
        // follows would prove nothing.
        assertFalse(id.isEmpty());
        assertEquals(id, GameServer.start().gcmId(PiratesFightApp.getInstance().getClientData().getLogin()));
    }

    @Test
    public void withoutPushAWaitingMessageShowsANotificationWithinOnePoll() throws Exception {
        TabsMainActivity main = MainScreen.open(false);
        final NotificationManager notifications = main.getSystemService(NotificationManager.class);
        MessageSend message = new MessageSend();
        OtherPlayer other = OtherPlayer.signIn();
        message.setSenderId(other.id);
        // The message goes from the other account to this client's own id, taken from the client
        // data the sign-in filled.
        message.setReceiverId(PiratesFightApp.getInstance().getClientData().getId());
        message.setText("ahoy");
        message.setMessageType(MessageType.USER);
        MessageSendRequest request = new MessageSendRequest();
        request.setMessage(message);
        // ask blocks until the server answers and throws on an error answer, so the message is
        // stored before any poll can run.
        other.ask(ServerConnection.messageSendUrl, request, MessageSendResponse.class);
        assertEquals(0, shadowOf(notifications).size());

        // idleFor moves Robolectric's main-looper clock forward by one POLL_INTERVAL, so the poll
        // that was scheduled comes due without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NotificationService.POLL_INTERVAL));
        // The poll's request and answer travel in real time, so the count is rechecked until it
        // reaches one or the 10000 bound runs out.
        assertTrue("no notification", MainScreen.until(10000, () -> shadowOf(notifications).size() == 1));
        Notification shown = shadowOf(notifications).getNotification(1);
        // The notification shows the app's fixed contentText string, not the text "ahoy".
        assertEquals(main.getString(R.string.contentText), shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
