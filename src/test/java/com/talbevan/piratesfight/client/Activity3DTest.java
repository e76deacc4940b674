/*
 * Runs the battle activity under HostTestRunner in landscape, building it with Robolectric and
 * stepping it with LoopbackBattle.frames until a condition holds or the limit runs out. The two
 * fields hold the channel and the activity a test opened, so tearDown can exit the battle and then
 * close the channel. The auto-fight tests start from the main screen, tap through the battle tab
 * with MainScreen, and either queue other players on the server or install a GameServer handler
 * for the auto-fight path. shownTexts gathers what a dialog actually displays, so assertions can
 * check which texts are visible.
 */
package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.talbevan.host.GameServer;
import com.talbevan.host.HostTestRunner;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.AutoFightResponseStatus;
import com.talbevan.piratesfight.client.bean.LocationType;
import com.talbevan.piratesfight.client.bean.game.AbilityInfo;
import com.talbevan.piratesfight.client.bean.game.AutoFightCommand;
import com.talbevan.piratesfight.client.bean.game.AutoFightRequest;
import com.talbevan.piratesfight.client.bean.game.AutoFightResponse;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.bean.game.PlayerInfo;
import com.talbevan.piratesfight.client.hints.Difficulty;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The battle screen against a loopback battle channel: it opens, the first response brings the
 * player's ship and its HUD, and the fire button's shot rides in a following request (a volley's
 * shots may spread over several) and releases the held fire; the player list opens the actions of
 * a player other than oneself; an auto-fight shows its teams (the player's, then the other) while
 * its countdown runs; a cancel of the auto-fight's wait that the server denies is told and the wait
 * goes on.
 */
@RunWith(HostTestRunner.class)
@Config(qualifiers = "land")
public class Activity3DTest {

    /**
     * Stays null in tests that do not open a loopback channel, so tearDown checks before closing
     * it.
     */
    private LoopbackBattle channel;
    private ActivityController<Activity3D> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            // The battle is exited before the channel is closed.
            controller.get().exitBattle();
        }
        if (channel != null) {
            channel.close();
        }
    }

    @Test
    public void opensBuildsTheShipWithItsHudAndSendsTheFireButtonsShot() throws Exception {
        channel = new LoopbackBattle(LoopbackBattle.withMyShip());
        // The queue collects every request the activity sends on this channel.
        final BlockingQueue<GameRequest> requests = channel.requests;

        controller = Robolectric.buildActivity(Activity3D.class).setup();
        final Activity3D activity = controller.get();
        // Polls the condition while frames run, up to the 10000 limit; the assertions that follow
        // fail if the limit runs out.
        LoopbackBattle.frames(10000, new LoopbackBattle.Condition() {
            public boolean holds() {
                return activity.playerShip != null;
            }
        });
        assertNotNull(activity.playerShip);
        // The id 7 comes from the response built by withMyShip.
        assertEquals(7, activity.playerShip.getId());
        assertTrue(activity.fireButton.isActive());
        assertTrue(activity.rightControls.isVisible());

        activity.fireButton.onPointerDown(null);
        final List<GameRequest> withShots = new ArrayList<GameRequest>();
        LoopbackBattle.frames(10000, new LoopbackBattle.Condition() {
            public boolean holds() {
                // Drains every queued request on each check and keeps only those carrying bombs,
                // since a volley's shots may spread over several requests.
                for (GameRequest request; (request = requests.poll()) != null; ) {
                    if (request.getBombs() != null && !request.getBombs().isEmpty()) {
                        withShots.add(request);
                    }
                }
                return !withShots.isEmpty();
            }
        });
        assertFalse("the shot releases the held fire", activity.fightButtonPressed);
    }

    @Test
    public void thePlayerListOpensTheActionsOfAnotherPlayerOnly() throws Exception {
        GameResponse first = LoopbackBattle.withMyShip();
        // Row 0 is the player ("me", id 3) and row 1 is the rival (id 4).
        first.setPlayerInfos(new ArrayList(Arrays.asList(player(3, "me"), player(4, "rival"))));
        channel = new LoopbackBattle(first);
        controller = Robolectric.buildActivity(Activity3D.class).setup();
        final Activity3D activity = controller.get();
        LoopbackBattle.frames(10000, new LoopbackBattle.Condition() {
            public boolean holds() {
                // Waits until both players are listed and the actions menu exists, so its view can
                // be read.
                return activity.players.size() == 2 && activity.playerActionsMenu != null;
            }
        });
        View panel = activity.playerActionsMenu.getView();

        activity.playerList.onItemSelected(0);
        // Selecting one's own row leaves the panel hidden.
        assertNotEquals(View.VISIBLE, panel.getVisibility());
        activity.playerList.onItemSelected(1);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("rival", ((TextView) panel.findViewById(R.id.userName)).getText().toString());
    }

    private static PlayerInfo player(long id, String name) {
        PlayerInfo player = new PlayerInfo();
        player.setId(id);
        player.setName(name);
        player.setShipType(Difficulty.HARD);
        player.setAlive(true);
        player.setFriend(false);
        return player;
    }

    @Test
    public void anAutoFightFromTheBattleTabBeginsWithBothTeamsUntilTheCountdownEnds() throws Exception {
        // four captains wait before the player: the teams are the player's three and the other two
        TabsMainActivity main = MainScreen.open();
        String login = PiratesFightApp.getInstance().getClientData().getLogin();
        for (int i = 0; i < 4; i++) {
            AutoFightRequest wait = new AutoFightRequest();
            // With interrupt false the request joins the wait; the handler in the denial test
            // treats true as a cancel.
            wait.setInterrupt(false);
            wait.setLocationType(LocationType.PvP_COMMAND_DEATH_MATCH);
            OtherPlayer.signIn().ask(ServerConnection.autoFightUrl, wait, AutoFightResponse.class);
        }
        GameResponse first = LoopbackBattle.withMyShip();
        AbilityInfo ability = new AbilityInfo();
        ability.setCount(1);
        // The same AbilityInfo appears five times, each with count 1; at two per row that gives 3
        // rows, the last holding one, matching the getCount() of 3 waited for below.
        first.setAbilityInfos(new ArrayList(Arrays.asList(ability, ability, ability, ability, ability)));
        channel = LoopbackBattle.forSignedIn(first);
        MainScreen.tap(main.findViewById(R.id.tab_battle));
        MainScreen.tap(main.findViewById(R.id.battle_content).findViewById(R.id.fight));
        // The activity is built from the intent the main screen started, so it carries the
        // "commands" extra read below.
        controller = Robolectric.buildActivity(Activity3D.class, StartActivityTest.nextStarted(main)).setup();
        final Activity3D activity = controller.get();
        final Dialog teams = activity.countdownDialog;

        assertTrue(teams.isShowing());
        assertEquals("5", activity.countdownText.getText().toString());
        // both teams show their rows, with only the texts the rows are given
        FightMapInfo map = (FightMapInfo) activity.getIntent().getSerializableExtra("commands");
        assertEquals(3, map.getCommands1().size());
        assertEquals(2, map.getCommands2().size());
        String rival = ((AutoFightCommand) map.getCommands2().get(0)).getLogin();
        // The rows may fill after the dialog shows, so the test waits for the rival's login to
        // appear.
        LoopbackBattle.frames(1000, () -> shownTexts(teams.getWindow().getDecorView()).contains(rival));
        List<String> shown = shownTexts(teams.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(login) && shown.contains(rival));
        assertFalse(shown.toString(), shown.contains("Ping") || shown.contains("Ship lvl"));
        LoopbackBattle.frames(10000, new LoopbackBattle.Condition() {
            public boolean holds() {
                // The countdown's end clears countdownDialog, and the text then reads "0".
                return activity.countdownDialog == null;
            }
        });
        assertFalse(teams.isShowing());
        assertEquals("0", activity.countdownText.getText().toString());

        // scrolled down, the abilities list's last row holds one ability, and shows nothing in its
        // other half, though it reuses a full row
        activity.onButtonPressed();
        LoopbackBattle.frames(10000, () -> activity.abilitiesListView.getCount() == 3 && activity.abilitiesListView.getChildCount() > 0);
        // Row 1 and then row 2 are brought to the top, waiting for each, so child 0 ends up as row
        // 2, the odd last row.
        for (final int row : new int[] {1, 2}) {
            activity.abilitiesListView.setSelection(row);
            LoopbackBattle.frames(1000, () -> activity.abilitiesListView.getFirstVisiblePosition() == row);
        }
        View odd = activity.abilitiesListView.getChildAt(0);
        assertTrue(odd.findViewById(R.id.ivAbility1).isShown());
        assertFalse(odd.findViewById(R.id.textViewAbilityDescription2).isShown() || odd.findViewById(R.id.ivAbility2).isShown());
    }

    @Test
    public void anAutoFightWhoseCancelTheServerDeniesSaysSoAndWaitsOn() throws Exception {
        TabsMainActivity main = MainScreen.open();
        final List<Boolean> polls = new CopyOnWriteArrayList<Boolean>();
        GameServer.start().handle("/service/auto-fight", exchange -> {
            AutoFightRequest request = exchange.read(AutoFightRequest.class);
            // Each poll's interrupt flag is recorded in arrival order.
            polls.add(request.getInterrupt());
            AutoFightResponse answer = new AutoFightResponse();
            if (request.getInterrupt()) {
                answer.setStatus(AutoFightResponseStatus.INTERRUPTION_DENIED);
            } else {
                // the wait ends at the poll after the denial
                answer.setStopWaiting(polls.contains(true));
            }
            exchange.reply(answer);
        });
        try {
            MainScreen.tap(main.findViewById(R.id.tab_battle));
            MainScreen.tap(main.findViewById(R.id.battle_content).findViewById(R.id.fight));
            // Waits for the wait dialog with its cancel button and for at least one poll to reach
            // the server.
            assertTrue(MainScreen.until(10000, () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.cancel) != null && !polls.isEmpty()));
            MainScreen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));

            String denied = main.getString(R.string.autoFightCancelDenied);
            // The denial is shown to the player as a popup with this text.
            assertTrue(MainScreen.until(10000, () -> denied.equals(ForumActivityTest.popup())));
            // A plain poll must follow the denied cancel; for example, [false, true, false] gives
            // 2 > 1.
            assertTrue(MainScreen.until(10000, () -> polls.lastIndexOf(false) > polls.indexOf(true)));
        } finally {
            // Resets the server even when an assertion fails, so other tests start clean.
            GameServer.fresh();
        }
    }

    /** The texts of the text views shown in a view's tree. */
    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<String>();
        // isShown is false if the view or any of its ancestors is not visible, so hidden halves of
        // a row are left out.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        // The instanceof check ends the loop at once for views that are not groups; parents' texts
        // come before their children's.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            texts.addAll(shownTexts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
