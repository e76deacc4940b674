package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.talbevan.host.HostTestRunner;
import com.talbevan.piratesfight.client.audio.SoundManager;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.bean.game.InformationMessage;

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
 * The tutorial battle against a loopback battle channel: the first response brings the player's
 * ship and the tutorial's steps; each step is passed by the action it asks and the next one shows,
 * and no shot leaves while attack is locked.
 */
@RunWith(HostTestRunner.class)
@Config(qualifiers = "land")
public class TutorialActivity3DTest {

    private LoopbackBattle channel;
    private ActivityController<TutorialActivity3D> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.get().exitBattle();
        }
        channel.close();
        // The sound player goes back to its uninitialised state for the other tests.
        java.lang.reflect.Field sound = SoundManager.class.getDeclaredField("instance");
        sound.setAccessible(true);
        sound.set(null, null);
    }

    @Test
    public void eachStepPassedByItsActionShowsTheNext() throws Exception {
        GameResponse first = LoopbackBattle.withMyShip();
        List steps = new ArrayList();
        for (int i = 0; i < 6; i++) {
            InformationMessage step = new InformationMessage();
            step.setTitle("Step " + i);
            step.setMessage("step " + i);
            step.setDurationTime(600L);
            steps.add(step);
        }
        first.setInformationMessages(steps);
        channel = new LoopbackBattle(first);

        controller = Robolectric.buildActivity(TutorialActivity3D.class).setup();
        final TutorialActivity3D activity = controller.get();
        // Nothing in the program inits the sound player yet; the shot below plays its sound.
        SoundManager.getInstance().init(activity);
        LoopbackBattle.frames(10000, new LoopbackBattle.Condition() {
            public boolean holds() {
                return activity.playerShip != null && activity.messageOverlay.currentLayout.isShown();
            }
        });
        assertNotNull(activity.playerShip);
        assertEquals(1, activity.messageOverlay.getQueueIndex());

        // Step 0 asks for the fire button: the press closes it, but attack is still locked.
        activity.fireButton.onPointerDown(null);
        LoopbackBattle.frames(1000, new LoopbackBattle.Condition() {
            public boolean holds() {
                return false;
            }
        });
        assertFalse(activity.messageOverlay.currentLayout.isShown());
        assertFalse(sentShot(channel.requests));

        // Sinking ships unlock attack and bring step 1; the first shot brings step 2.
        GameResponse sinking = new GameResponse();
        sinking.setGameDrowningObjects(new ArrayList());
        activity.onResponse(sinking);
        LoopbackBattle.frames(1000, new LoopbackBattle.Condition() {
            public boolean holds() {
                return activity.messageOverlay.currentLayout.isShown();
            }
        });
        assertEquals(2, activity.messageOverlay.getQueueIndex());
        assertTrue(activity.messageOverlay.currentLayout.isShown());
        activity.fireButton.onPointerDown(null);
        LoopbackBattle.frames(10000, new LoopbackBattle.Condition() {
            public boolean holds() {
                return sentShot(channel.requests);
            }
        });
        assertEquals(3, activity.messageOverlay.getQueueIndex());

        // Step 2 closes into step 3, which any touch passes: hints and shooting go off.
        activity.messageOverlay.dismiss();
        activity.handleTouch(0f, 0f, 600, false);
        assertEquals(5, activity.messageOverlay.getQueueIndex());
        assertFalse(activity.shootingEnabled);
    }

    private static boolean sentShot(BlockingQueue<GameRequest> requests) {
        boolean shot = false;
        for (GameRequest request; (request = requests.poll()) != null; ) {
            shot |= request.getBombs() != null && !request.getBombs().isEmpty();
        }
        return shot;
    }
}
