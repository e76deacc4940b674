package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;
import android.widget.TextView;

import com.talbevan.host.HostTestRunner;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.audio.SoundManager;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameMovingObject;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.bean.game.GameSide;
import com.talbevan.piratesfight.client.bean.game.InformationMessage;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;
import com.talbevan.piratesfight.client.gui.PointerInfo;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The tutorial battle, which the main screen offers after a first PvP battle, against a loopback
 * battle channel: the first response brings the player's
 * ship and the tutorial's steps; each step is passed by the action it asks for, and no shot leaves
 * while attack is locked or after step 4 turns shooting off.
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
        LoopbackBattle.resetSound();
    }

    @Test
    public void eachStepIsPassedByTheActionItAsksForAndStep4StopsTheShots() throws Exception {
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
        // after a first PvP battle the main screen offers the tutorial, and Yes enters it
        TabsMainActivity main = MainScreen.open();
        PreferencesHelper.putValue("firstLocation", BattleState.PvPFINISH.name());
        MainScreen.tap(main.findViewById(R.id.tab_shop));
        MainScreen.tap(main.findViewById(R.id.tab_menu));
        channel = LoopbackBattle.forSignedIn(first);
        assertTrue("no offer", MainScreen.until(10000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && main.getString(R.string.tutorialDialog).equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString())));
        MainScreen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        controller = Robolectric.buildActivity(TutorialActivity3D.class, StartActivityTest.nextStarted(main)).setup();
        final TutorialActivity3D activity = controller.get();
        // Nothing in the program inits the sound player yet; the shot below plays its sound.
        SoundManager.getInstance().init(activity);
        LoopbackBattle.frames(10000, new LoopbackBattle.Condition() {
            public boolean holds() {
                return activity.playerShip != null && activity.messageOverlay.currentLayout.isShown();
            }
        });
        assertNotNull(activity.playerShip);

        // Step 0 asks for a move order: the fire press, attack locked, neither passes it nor shoots.
        activity.fireButton.onPointerDown(null);
        frames(1000);
        assertEquals(0, activity.step);
        assertFalse(sentShot(channel.requests));
        // the second sight looks at the ship from above the sea; a tap on the water below it orders the move
        PointerInfo onButton = new PointerInfo(0, 0f, 0f, 0f, 0f);
        activity.buttonB.onPointerDown(onButton);
        activity.buttonB.onPointerMove(onButton);
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        PointerInfo water = new PointerInfo(0, 0f, -0.6f, screen.widthPixels / 2f, screen.heightPixels * 0.8f);
        LoopbackBattle.frames(10000, () -> activity.waterRenderer.waterPick(new float[3], (int) water.getX(), (int) water.getY()));
        CameraDragHandler drag = (CameraDragHandler) child(activity, CameraDragHandler.class);
        drag.onPointerDown(water);
        drag.onPointerMove(water);
        assertEquals(1, activity.step);
        assertNotNull(activity.playerShip.getMoveTarget());

        // Sinking ships unlock attack and show step 1, the fire press, whose shot leaves.
        GameResponse sinking = new GameResponse();
        sinking.setGameDrowningObjects(new ArrayList());
        activity.onResponse(sinking);
        activity.fireButton.onPointerDown(null);
        LoopbackBattle.frames(10000, new LoopbackBattle.Condition() {
            public boolean holds() {
                return sentShot(channel.requests);
            }
        });
        assertEquals(2, activity.step);

        // Steps 2 and 3 close with their messages; step 4 turns shooting off, and a touch passes it.
        for (int i = 2; i < 4; i++) {
            frames(100);
            activity.messageOverlay.currentLayout.findViewById(R.id.layout_cloud).performClick();
        }
        assertEquals(4, activity.step);
        assertFalse(activity.shootingEnabled);
        ((TouchControl) child(activity, TouchControl.class)).onPointerDown(water);
        assertEquals(5, activity.step);
        activity.fireButton.onPointerDown(null);
        frames(1000);
        assertFalse(sentShot(channel.requests));

        // An enemy comes on a route begun 5 s ago that ends beside the ship: the engine's tick
        // places it before any frame has, at finite coordinates, and close by, step 5 shows.
        GameMovingObject enemy = new GameMovingObject();
        enemy.setId(8);
        enemy.setPosX(300);
        enemy.setPosY(0);
        enemy.setPosZ(100);
        enemy.setGameSide(GameSide.values()[1]);
        enemy.setHealth(100);
        enemy.setMaxHealth(100);
        enemy.setModels(new ArrayList(Arrays.asList("ship.rw3")));
        enemy.setRoute(BattleMoveTest.route(new Vector2d(300, 100), new Vector2d(110, 100)));
        enemy.getRoute().setGenerationTime(enemy.getRoute().getGenerationTime() - 5000);
        GameResponse comes = new GameResponse();
        comes.setGameMovingObjects(new ArrayList(Arrays.asList(enemy)));
        channel.answers.add(comes);
        LoopbackBattle.frames(10000, () -> activity.battle.findById(8L) != null);
        Vector3d at = activity.battle.findById(8L).getPosition();
        for (long end = System.currentTimeMillis() + 10000; at.x == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        assertTrue("the enemy stands at " + at, Float.isFinite(at.x) && Float.isFinite(at.y) && Float.isFinite(at.z));
        channel.answers.add(new GameResponse());
        TextView title = (TextView) activity.messageOverlay.currentLayout.findViewById(R.id.textViewTitleMessage);
        LoopbackBattle.frames(10000, () -> title.isShown() && "Step 5".equals(title.getText().toString()));
        assertEquals("Step 5", title.getText().toString());
    }

    private static Object child(Activity3D activity, Class type) {
        for (Object child : activity.hud.getChildren()) {
            if (type.isInstance(child)) {
                return child;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void frames(long millis) throws Exception {
        LoopbackBattle.frames(millis, new LoopbackBattle.Condition() {
            public boolean holds() {
                return false;
            }
        });
    }

    private static boolean sentShot(BlockingQueue<GameRequest> requests) {
        boolean shot = false;
        for (GameRequest request; (request = requests.poll()) != null; ) {
            shot |= request.getBombs() != null && !request.getBombs().isEmpty();
        }
        return shot;
    }
}
