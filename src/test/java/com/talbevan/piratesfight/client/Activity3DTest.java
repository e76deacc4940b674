package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.talbevan.host.HostTestRunner;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.game.AutoFightCommand;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.bean.game.PlayerInfo;
import com.talbevan.piratesfight.client.hints.Difficulty;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The battle screen against a loopback battle channel: it opens, the first response brings the
 * player's ship and its HUD, and the fire button's shot rides in a following request (a volley's
 * shots may spread over several) and releases the held fire; the player list opens the actions of
 * a player other than oneself; an auto-fight shows its teams (the player's, then the other) while
 * its countdown runs.
 */
@RunWith(HostTestRunner.class)
@Config(qualifiers = "land")
public class Activity3DTest {

    private LoopbackBattle channel;
    private ActivityController<Activity3D> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.get().exitBattle();
        }
        channel.close();
    }

    @Test
    public void opensBuildsTheShipWithItsHudAndSendsTheFireButtonsShot() throws Exception {
        channel = new LoopbackBattle(LoopbackBattle.withMyShip());
        final BlockingQueue<GameRequest> requests = channel.requests;

        controller = Robolectric.buildActivity(Activity3D.class).setup();
        final Activity3D activity = controller.get();
        LoopbackBattle.frames(10000, new LoopbackBattle.Condition() {
            public boolean holds() {
                return activity.playerShip != null;
            }
        });
        assertNotNull(activity.playerShip);
        assertEquals(7, activity.playerShip.getId());
        assertTrue(activity.fireButton.isActive());
        assertTrue(activity.rightControls.isVisible());

        activity.fireButton.onPointerDown(null);
        final List<GameRequest> withShots = new ArrayList<GameRequest>();
        LoopbackBattle.frames(10000, new LoopbackBattle.Condition() {
            public boolean holds() {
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
        first.setPlayerInfos(new ArrayList(Arrays.asList(player(3, "me"), player(4, "rival"))));
        channel = new LoopbackBattle(first);
        controller = Robolectric.buildActivity(Activity3D.class).setup();
        final Activity3D activity = controller.get();
        LoopbackBattle.frames(10000, new LoopbackBattle.Condition() {
            public boolean holds() {
                return activity.players.size() == 2 && activity.playerActionsMenu != null;
            }
        });
        View panel = activity.playerActionsMenu.getView();

        activity.playerList.onItemSelected(0);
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
    public void anAutoFightBeginsWithBothTeamsUntilTheCountdownEnds() throws Exception {
        channel = new LoopbackBattle(LoopbackBattle.withMyShip());
        PreferencesHelper.putValue("login", "me");
        FightMapInfo map = new FightMapInfo();
        map.setMapTitle("Bay");
        map.setCommands1(new ArrayList(Arrays.asList(command("me"))));
        map.setCommands2(new ArrayList(Arrays.asList(command("rival"))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity3D.class).putExtra("commands", map);
        controller = Robolectric.buildActivity(Activity3D.class, intent).setup();
        final Activity3D activity = controller.get();
        final Dialog teams = activity.countdownDialog;

        assertTrue(teams.isShowing());
        assertEquals(1, ((ListView) teams.findViewById(R.id.allies).findViewById(R.id.list)).getAdapter().getCount());
        assertEquals(1, activity.autoFightList.getAdapter().getCount());
        assertEquals("5", activity.countdownText.getText().toString());
        LoopbackBattle.frames(10000, new LoopbackBattle.Condition() {
            public boolean holds() {
                return activity.countdownDialog == null;
            }
        });
        assertFalse(teams.isShowing());
        assertEquals("0", activity.countdownText.getText().toString());
    }

    private static AutoFightCommand command(String login) {
        AutoFightCommand command = new AutoFightCommand();
        command.setLogin(login);
        command.setShipTitle("Sloop");
        command.setShipType(Difficulty.LIGHT);
        return command;
    }
}
