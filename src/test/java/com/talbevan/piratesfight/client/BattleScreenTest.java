/*
 * Opens a battle from the main screen's Battle button on a loopback channel and checks the leave
 * question, voice chat, another ship's position, the communication overlays and the timing of
 * system messages. battle() opens the main screen, creates the channel for the signed-in player,
 * clicks Battle, and builds Activity3D from the started intent, waiting until the player's ship
 * exists. It sets the channel and battle fields that tearDown uses to exit and close. pressBack()
 * dispatches the back key and returns the question dialog it opened.
 */
package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.TextView;

import com.talbevan.host.GameServer;
import com.talbevan.host.HostTestRunner;
import com.talbevan.piratesfight.client.bean.game.ChannelInfo;
import com.talbevan.piratesfight.client.bean.game.GameMovingObject;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.bean.game.LeaveGameResponse;
import com.talbevan.piratesfight.client.bean.game.SystemMessage;
import com.talbevan.physics.Vector3d;
import com.talbevan.warships.R;
import com.teamspeak.ts.Voicechat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The battle screen opened from the program's start (the menu tab's Battle) on a loopback battle
 * channel: the back key asks before leaving, and leaving leaves the voice channel the battle named;
 * a silent channel shows the communication-error overlay and a channel error its popup; system
 * messages show on their labels in turn; another ship listed without a route stands where it is.
 */
@RunWith(HostTestRunner.class)
@Config(qualifiers = "land")
public class BattleScreenTest {

    /**
     * Set inside battle(); tearDown closes it only when it was created.
     */
    private LoopbackBattle channel;
    private Activity3D battle;

    /** The program started, and the battle that the menu tab's Battle opens on the channel. */
    private Activity3D battle(GameResponse first) throws Exception {
        TabsMainActivity main = MainScreen.open();
        // The channel is created after the main screen opens and before Battle is clicked.
        channel = LoopbackBattle.forSignedIn(first);
        main.findViewById(R.id.battle).performClick();
        battle = Robolectric.buildActivity(Activity3D.class, StartActivityTest.nextStarted(main)).setup().get();
        // Waits up to 10 s for the player's ship, so every test starts from a battle with its own
        // ship.
        LoopbackBattle.frames(10000, () -> battle.playerShip != null);
        return battle;
    }

    @After
    public void tearDown() throws Exception {
        if (battle != null) {
            battle.exitBattle();
        }
        if (channel != null) {
            channel.close();
        }
    }

    @Test
    public void theBackKeyAsksThenStayKeepsTheBattleAndLeaveSendsLeaveGameForTheMainScreen() throws Exception {
        final AtomicInteger leaves = new AtomicInteger();
        // Counts leave-game calls at the game server and answers each with an empty
        // LeaveGameResponse.
        GameServer.start().handle("/service/leave-game", exchange -> {
            leaves.incrementAndGet();
            exchange.reply(new LeaveGameResponse());
        });
        Activity3D activity = battle(LoopbackBattle.withMyShip());

        Dialog ask = pressBack(activity);
        assertEquals(activity.getString(R.string.leaveBattle), ((TextView) ask.findViewById(R.id.title)).getText().toString());
        // Answering no must close the dialog and leave the activity running.
        ask.findViewById(R.id.no).performClick();
        assertFalse(ask.isShowing());
        assertFalse(activity.isFinishing());

        pressBack(activity).findViewById(R.id.yes).performClick();
        assertTrue(activity.isFinishing());
        // Leaving starts the main screen as the next activity.
        assertEquals(TabsMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The leave call arrives asynchronously, so the test waits until exactly one has been
        // counted.
        assertTrue(MainScreen.until(10000, () -> leaves.get() == 1));
    }

    @Test
    public void leavingTheBattleLeavesTheVoiceChannelItNamed() throws Exception {
        GameResponse first = LoopbackBattle.withMyShip();
        ChannelInfo voice = new ChannelInfo();
        voice.setHost("localhost");
        voice.setPort(9987);
        voice.setName("battle");
        // The first response names a voice channel; the voice chat must report connected by the
        // time battle() returns.
        first.setChannelInfo(voice);
        Activity3D activity = battle(first);
        assertEquals(Voicechat.STATUS_CONNECTED, activity.voiceChat.getStatus());

        pressBack(activity).findViewById(R.id.yes).performClick();
        assertTrue(activity.isFinishing());
        // Confirming the leave must disconnect the voice chat.
        assertEquals(Voicechat.STATUS_DISCONNECTED, activity.voiceChat.getStatus());
    }

    @Test
    public void anotherShipListedWithoutARouteStandsWhereItIsListed() throws Exception {
        GameResponse first = LoopbackBattle.withMyShip();
        GameMovingObject other = new GameMovingObject();
        other.setId(8);
        other.setPosX(300);
        other.setPosY(0);
        other.setPosZ(200);
        other.setModels(new ArrayList(Arrays.asList("ship.rw3")));
        // The other ship has models but no route.
        first.setGameMovingObjects(new ArrayList(Arrays.asList(other)));
        Activity3D activity = battle(first);
        // Runs 500 ms of frames with no early stop, giving a route-less ship time to drift if it
        // were going to.
        LoopbackBattle.frames(500, () -> false);

        Vector3d at = activity.battle.findById(8L).getPosition3();
        assertEquals(300f, at.getX(), 0.5f);
        // The listed Z of 200 is read back as the position's Y, each within 0.5.
        assertEquals(200f, at.getY(), 0.5f);
    }

    private static Dialog pressBack(Activity3D activity) {
        // Both the key's press and its release are dispatched; the dialog must then be the latest
        // one and showing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void aSilentChannelShowsTheOverlayUntilItAnswersAndAChannelErrorShowsItsPopup() throws Exception {
        Activity3D activity = battle(LoopbackBattle.withMyShip());

        // No answer is queued after the first, so the channel stays silent until the overlay
        // shows.
        LoopbackBattle.frames(10000, () -> activity.communicationErrorLayout.isShown());
        assertTrue(activity.communicationErrorLayout.isShown());
        // Any response, even an empty one, ends the silence.
        channel.answers.add(new GameResponse());
        LoopbackBattle.frames(10000, () -> !activity.communicationErrorLayout.isShown());
        assertFalse(activity.communicationErrorLayout.isShown());

        channel.dropConnection();
        // The popup text is read through ForumActivityTest.popup, which idles the main looper
        // first.
        LoopbackBattle.frames(10000, () -> "Connection error!".equals(ForumActivityTest.popup()));
        assertEquals("Connection error!", ForumActivityTest.popup());
    }

    @Test
    public void twoSystemMessagesShowOnTheLabelsAndGoInTurn() throws Exception {
        GameResponse first = LoopbackBattle.withMyShip();
        first.setSystemMessageList(new ArrayList(Arrays.asList(message("Wind rises"), message("Fort ahead"))));
        Activity3D activity = battle(first);

        // Both messages are on their labels as soon as battle() returns, and the third label stays
        // hidden.
        assertEquals("Wind rises", activity.firstMessage.getText());
        assertEquals("Fort ahead", activity.secondMessage.getText());
        assertTrue(activity.firstMessage.isVisible() && activity.secondMessage.isVisible());
        assertFalse(activity.thirdMessage.isVisible());
        // The second label empties first; the remaining message then shows on the first label
        // until it, too, goes.
        LoopbackBattle.frames(20000, () -> !activity.secondMessage.isVisible());
        assertEquals("Fort ahead", activity.firstMessage.getText());
        assertTrue(activity.firstMessage.isVisible());
        LoopbackBattle.frames(20000, () -> !activity.firstMessage.isVisible());
        assertFalse(activity.firstMessage.isVisible());
    }

    @Test
    public void threeSystemMessagesFromThreeResponsesEachShowAbout3sInTurn() throws Exception {
        GameResponse first = LoopbackBattle.withMyShip();
        first.setSystemMessageList(new ArrayList(Arrays.asList(message("Wind rises"))));
        Activity3D activity = battle(first);
        // Timing starts once battle() returns, with the first message already shown.
        long start = SystemClock.uptimeMillis();
        // the next two come at 2 s and at 3.3 s, after the first went; each leaves the first label in turn
        String[] texts = {"Wind rises", "Fort ahead", "Storm"};
        long[] gone = new long[3];
        // One-element arrays let the lambda change the counts; sent starts at 1 because the first
        // response already carried a message.
        int[] sent = {1}, shown = {0};
        LoopbackBattle.frames(30000, () -> {
            long now = SystemClock.uptimeMillis();
            // The second message is queued at start + 2000 and the third at start + 3300.
            if (sent[0] < 3 && now >= start + (sent[0] == 1 ? 2000 : 3300)) {
                GameResponse next = new GameResponse();
                next.setSystemMessageList(new ArrayList(Arrays.asList(message(texts[sent[0]++]))));
                channel.answers.add(next);
            }
            // When the first label no longer shows the expected text, the time is recorded and the
            // next text is expected.
            if (!(activity.firstMessage.isVisible() && texts[shown[0]].equals(activity.firstMessage.getText()))) {
                gone[shown[0]++] = now;
            }
            return shown[0] == 3;
        });
        for (int i = 0; i < 3; i++) {
            // Each gap must be 3000 ms within 100: the first from start, each later one from the
            // previous gone time, such as start + 3000, + 6000 and + 9000.
            assertEquals("gone at " + Arrays.toString(gone) + " from " + start, 3000, gone[i] - (i == 0 ? start : gone[i - 1]), 100);
        }
    }

    private static SystemMessage message(String text) {
        SystemMessage message = new SystemMessage();
        message.setText(text);
        return message;
    }
}
