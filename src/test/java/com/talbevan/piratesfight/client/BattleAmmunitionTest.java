package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;

import com.bda.controller.ControllerListener;
import com.bda.controller.KeyEvent;
import com.talbevan.aiming.Cannon;
import com.talbevan.host.HostTestRunner;
import com.talbevan.piratesfight.client.audio.SoundManager;
import com.talbevan.piratesfight.client.bean.game.CannonBallInfo;
import com.talbevan.piratesfight.client.bean.game.CannonInfo;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.game.ClientShoot;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The HUD's ammunition arrows in a battle against a loopback battle channel: they switch between
 * the balls the server gave, forward and back, the requests carry the ball chosen, its count falls
 * with each shot, and after its last one the next ball with stock is chosen; a game pad's board key
 * fires once a press.
 */
@RunWith(HostTestRunner.class)
@Config(qualifiers = "land")
public class BattleAmmunitionTest {

    private LoopbackBattle channel;
    private ActivityController<Activity3D> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.get().exitBattle();
        }
        channel.close();
        LoopbackBattle.resetSound();
    }

    @Test
    public void theArrowsSwitchTheServersBallsAndTheChosenOneIsShotAndCounted() throws Exception {
        GameResponse first = LoopbackBattle.withMyShip();
        first.getMyShip().setCannonBallInfos(new ArrayList(Arrays.asList(ball("Chain", 6, 2), ball("Fire", 2, 3))));
        channel = new LoopbackBattle(first);
        controller = Robolectric.buildActivity(Activity3D.class).setup();
        final Activity3D activity = controller.get();
        // The main screen inits the sound player, which each shot plays.
        SoundManager.getInstance().init(activity);
        LoopbackBattle.frames(10000, new LoopbackBattle.Condition() {
            public boolean holds() {
                return activity.playerShip != null;
            }
        });
        assertNotNull(activity.playerShip);

        activity.ammoForwardButton.onPointerDown(null);
        assertEquals("goods/cannonball/Chain.png", activity.ammoIcon.getTextureName());
        assertEquals("Text{text='6'}", activity.ammoCountLabel.toString());
        activity.ammoForwardButton.onPointerDown(null);
        activity.ammoForwardButton.onPointerDown(null);
        // past the last ball comes the infinite one, with no count
        assertEquals(Integer.valueOf(-1), activity.selectedAmmoSubType);
        assertEquals("Text{text=''}", activity.ammoCountLabel.toString());
        activity.ammoBackButton.onPointerDown(null);
        assertEquals("goods/cannonball/Fire.png", activity.ammoIcon.getTextureName());
        assertEquals("Text{text='2'}", activity.ammoCountLabel.toString());

        GameRequest shot = shoot(activity);
        assertEquals(Integer.valueOf(3), shot.getCurrentCannonBallSubType());
        assertEquals(Integer.valueOf(3), ((ClientShoot) shot.getBombs().get(0)).getCannonBallSubType());
        // the HUD follows the shot, which may be after its request has left
        LoopbackBattle.frames(10000, () -> activity.ammoCountLabel.toString().equals("Text{text='1'}"));
        assertEquals("Text{text='1'}", activity.ammoCountLabel.toString());
        // its last ball shot, the ship and the HUD go on to the next ball with stock
        shoot(activity);
        LoopbackBattle.frames(10000, () -> Integer.valueOf(-1).equals(activity.selectedAmmoSubType));
        assertEquals(Integer.valueOf(-1), activity.selectedAmmoSubType);
        assertEquals("goods/cannonball/cannonball1.png", activity.ammoIcon.getTextureName());
    }

    @Test
    public void aGamepadR1PressHeldPastTheReloadFiresOneShot() throws Exception {
        GameResponse first = LoopbackBattle.withMyShip();
        ((CannonInfo) first.getMyShip().getCannons().get(0)).setType(CannonType.BOARD_L.ordinal());
        channel = new LoopbackBattle(first);
        controller = Robolectric.buildActivity(Activity3D.class).setup();
        final Activity3D activity = controller.get();
        SoundManager.getInstance().init(activity);
        LoopbackBattle.frames(10000, () -> activity.playerShip != null
                && ((Cannon) activity.playerShip.getUnits().get(0)).isReady(SystemClock.elapsedRealtime()));
        ControllerListener pad = ReflectionHelpers.getField(activity.gamepad, "listener");

        // the cannon loaded, the player holds the pad's R1 past its one-second reload and lets go:
        // one shot goes out
        final AtomicInteger shots = new AtomicInteger();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            pad.onKeyEvent(new KeyEvent(103, action));
            final long end = SystemClock.elapsedRealtime() + 1500;
            LoopbackBattle.frames(10000, () -> {
                for (GameRequest request; (request = channel.requests.poll()) != null; ) {
                    shots.addAndGet(request.getBombs() == null ? 0 : request.getBombs().size());
                }
                return SystemClock.elapsedRealtime() > end;
            });
        }
        assertEquals("shots of one press", 1, shots.get());
    }

    /** Presses fire and answers the request that carries the shot. */
    private GameRequest shoot(Activity3D activity) throws Exception {
        channel.requests.clear();
        activity.fireButton.onPointerDown(null);
        final AtomicReference<GameRequest> shot = new AtomicReference<GameRequest>();
        LoopbackBattle.frames(10000, new LoopbackBattle.Condition() {
            public boolean holds() {
                for (GameRequest request; (request = channel.requests.poll()) != null; ) {
                    if (request.getBombs() != null && !request.getBombs().isEmpty()) {
                        shot.set(request);
                    }
                }
                return shot.get() != null;
            }
        });
        assertNotNull("no shot", shot.get());
        return shot.get();
    }

    private static CannonBallInfo ball(String title, int count, int subType) {
        CannonBallInfo ball = new CannonBallInfo();
        ball.setTitle(title);
        ball.setCount(count);
        ball.setSubType(subType);
        ball.setDamageCoef(1);
        ball.setPictureId("goods/cannonball/" + title + ".png");
        return ball;
    }
}
