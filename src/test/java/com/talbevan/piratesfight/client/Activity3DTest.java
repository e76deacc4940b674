package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.talbevan.host.HostTestRunner;
import com.talbevan.piratesfight.client.bean.game.GameRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The battle screen against a loopback battle channel: it opens, the first response brings the
 * player's ship and its HUD, and the fire button's shot rides in a following request (a volley's
 * shots may spread over several) and releases the held fire.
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
}
