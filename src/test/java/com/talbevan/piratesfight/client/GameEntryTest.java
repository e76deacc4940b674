/*
 * These tests drive GameEntryController from a plain Activity against a GameServer, with a new
 * account signed in before each test. They check what the entry leaves behind: the next started
 * activity, the host and ports written to the preferences, or the latest dialog that ShadowDialog
 * sees. The won-battle test skips the controller. It builds Activity3D directly over a
 * LoopbackBattle channel whose first answer already carries the WIN state.
 */
package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.talbevan.host.GameServer;
import com.talbevan.host.HostTestRunner;
import com.talbevan.piratesfight.client.bean.LocationState;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.game.AutoFightCommand;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Entering a battle from the main screen's fight button (GameEntryController.startGame) against the
 * stand-in game server: ship-block, play-service, enter-game, then the battle screen; a damaged ship
 * is offered its repair instead; auto-fight polls until it is matched and enters on the host named;
 * a won battle ends in the fight result from the server's statistic, which leaves for the main screen.
 */
@RunWith(HostTestRunner.class)
public class GameEntryTest {

    /**
     * Set up again for each test; the tests change it (battle ports, ship damage) before they call
     * the controller.
     */
    private GameServer server;
    private Activity activity;
    private String login;

    /** A new account signed in as the start screen does: its session and its data kept. */
    @Before
    public void signIn() throws Exception {
        login = MainScreen.signIn();
        // signIn has already started the server; this start call is kept as the handle the tests
        // configure.
        server = GameServer.start();
        // A bare Activity serves both as the controller's context and as the launcher whose
        // started intents are read back.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theFightButtonEntersTheBattleOnTheSavedHostAndPorts() throws Exception {
        // Set before entry so that the enter-game reply names these ports; the TCP and UDP values
        // are checked separately below.
        server.setBattlePorts(41001, 41002);
        new GameEntryController(activity).startGame(activity);

        assertEquals(Activity3D.class.getName(), StartActivityTest.nextStarted(activity).getComponent().getClassName());
        // Called with null after signIn has initialised the preferences from the user_preference
        // file.
        SharedPreferences preferences = PreferencesHelper.initPreferences(null);
        // The host saved for the battle must be the same base URL the entry requests went to.
        assertEquals(ServerConnection.getBaseUrl(), preferences.getString("GAME_HOST", null));
        assertEquals(41001, preferences.getInt("BINARY_PROTOCOL_TCP_PORT", 0));
        assertEquals(41002, preferences.getInt("BINARY_PROTOCOL_UDP_PORT", 0));
        assertEquals(1000, preferences.getInt("LocationMaxX", 0));
    }

    @Test
    public void aDamagedShipIsOfferedItsRepairInsteadOfTheBattle() throws Exception {
        // Damages the signed-in ship by 30; the test expects this same 30 as the repair cost
        // shown.
        server.damageShip(login, 30);
        new GameEntryController(activity).startGame(activity);

        // Waits up to 60 s, sleeping 10 ms and idling the main looper 16 ms per turn, until the
        // latest dialog holds the cost view; a different dialog shown first does not end the wait.
        for (long end = System.currentTimeMillis() + 60000; ShadowDialog.getLatestDialog() == null
                || ShadowDialog.getLatestDialog().findViewById(R.id.repairJustForMoneyCostText) == null; ) {
            assertTrue("no repair dialog", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        Dialog repair = ShadowDialog.getLatestDialog();
        assertTrue(repair.isShowing());
        assertEquals("30", ((TextView) repair.findViewById(R.id.repairJustForMoneyCostText)).getText().toString());
        // a new account has no coins to pay it
        assertFalse(repair.findViewById(R.id.repairJustForMoneyButtonRepair).isEnabled());
        // No activity was started, so the battle was not entered.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void autoFightWaitsAPollThenEntersWithTheTeamsOnTheHostItNames() throws Exception {
        server.setBattlePorts(41001, 41002);
        // Auto-fight goes through startAutoFight, not startGame, yet must end on the same battle
        // screen.
        new GameEntryController(activity).startAutoFight(activity);

        Intent battle = StartActivityTest.nextStarted(activity);
        assertEquals(Activity3D.class.getName(), battle.getComponent().getClassName());
        // The battle intent carries a FightMapInfo under "commands"; the first command of the
        // first team must be the signed-in player's.
        FightMapInfo map = (FightMapInfo) battle.getSerializableExtra("commands");
        assertEquals(login, ((AutoFightCommand) map.getCommands1().get(0)).getLogin());
        SharedPreferences preferences = PreferencesHelper.initPreferences(null);
        assertEquals(ServerConnection.getBaseUrl(), preferences.getString("GAME_HOST", null));
        assertEquals(41001, preferences.getInt("BINARY_PROTOCOL_TCP_PORT", 0));
    }

    @Test
    @Config(qualifiers = "land")
    public void aWonBattleShowsTheFightResultOfTheServersStatistic() throws Exception {
        // The LoopbackBattle constructor overwrites the client data with its own client (id 3), so
        // the signed-in data is read first and saved back after it.
        ClientData signedIn = PiratesFightApp.getInstance().getClientData();
        GameResponse won = LoopbackBattle.withMyShip();
        won.setState(LocationState.WIN);
        LoopbackBattle channel = new LoopbackBattle(won);
        PiratesFightApp.getInstance().saveClientData(signedIn);
        final Activity3D battle = Robolectric.buildActivity(Activity3D.class).setup().get();
        try {
            // Runs frames for up to 30 s; frames returns quietly on timeout, so the assertion
            // after it is what fails the test.
            LoopbackBattle.frames(30000, new LoopbackBattle.Condition() {
                public boolean holds() {
                    return battle.fightResultPanel != null && battle.fightResultPanel.isShowing();
                }
            });
            assertTrue(battle.fightResultPanel.isShowing());
            assertEquals(battle.getString(R.string.battleWin),
                    ((TextView) battle.findViewById(R.id.resultIcon)).getText().toString());
            // its main-menu button leaves the game for the main screen
            battle.findViewById(R.id.mainMenu).performClick();
            assertTrue(battle.isFinishing());
            assertEquals(TabsMainActivity.class.getName(), shadowOf(battle).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // In finally so the battle is left and the server socket closed even when an assertion
            // fails, before other tests run.
            battle.exitBattle();
            channel.close();
        }
    }
}
