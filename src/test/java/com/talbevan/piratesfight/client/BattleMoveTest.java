/*
 * Drives a battle through real touches on the battle view against a loopback battle channel, then
 * checks ship positions, sent requests and the shared camera. Every test first calls enter(),
 * which creates the channel and points the game server's battle port at it. It then clicks the
 * menu tab's Battle and builds Activity3D from the intent the main screen started; tearDown relies
 * on the channel and battle fields that enter() sets. press() turns HUD coordinates into pixels
 * and passes them to touch(), which dispatches a MotionEvent to the GL surface. Waits go through
 * LoopbackBattle.frames, polling a condition up to a time limit.
 */
package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.rensabex.core.Camera;
import com.talbevan.host.GameServer;
import com.talbevan.host.HostTestRunner;
import com.talbevan.pirates.engine.PiratesActivity;
import com.talbevan.piratesfight.client.bean.game.AbilityInfo;
import com.talbevan.piratesfight.client.bean.game.CannonInfo;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.bean.game.RouteElement;
import com.talbevan.piratesfight.client.bean.game.RouteSerial;
import com.talbevan.piratesfight.client.bean.game.TimePoint;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;
import com.talbevan.piratesfight.client.bean.tabs.market.AbilityType;
import com.talbevan.piratesfight.client.gui.GuiElement;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.route.RouteLineSegment;
import com.talbevan.warships.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The battle entered from the menu tab's Battle against a loopback battle channel, driven by real
 * touches on the battle view: the ship stands where the server puts it, a tap on the sea orders a
 * move (no control takes it) and the server's route then moves the ship; a drag and a pinch move
 * the camera, and the sight buttons switch the view; the closed side panel's buttons take no tap,
 * and the back button asks before leaving and shows again when the player stays.
 */
@RunWith(HostTestRunner.class)
@Config(qualifiers = "land")
public class BattleMoveTest {

    /**
     * Created in enter(); tests queue responses on its answers list and read what the client sent
     * from its requests list.
     */
    private LoopbackBattle channel;
    /**
     * Set as the last step of enter(), so it stays null when entering stops before the activity is
     * built; tearDown exits it only when it is set.
     */
    private Activity3D battle;

    @After
    public void tearDown() throws Exception {
        // A null battle means no activity was built, so there is nothing to exit; the channel is
        // closed either way.
        if (battle != null) {
            battle.exitBattle();
        }
        channel.close();
        MainScreen.settle();
    }

    @Test
    public void theShipStandsWhereTheServerPutsItATapOnTheSeaOrdersAMoveAndTheRouteMovesIt() throws Exception {
        GameResponse first = LoopbackBattle.withMyShip();
        // The starting position (240, -130) is what the wait below and the route in the second
        // half rely on.
        first.getMyShip().setPosX(240);
        first.getMyShip().setPosZ(-130);
        AbilityInfo ability = new AbilityInfo();
        // Three charges let the check after the tap prove that ordering a move spent none.
        ability.setCount(3);
        first.setAbilityInfos(new ArrayList(Arrays.asList(ability)));
        enter(first);
        // Waits up to 10000 for the ship, the one ability button and an X of exactly 240; Z is
        // then checked with a 0.01 tolerance.
        LoopbackBattle.frames(10000, () -> battle.playerShip != null && battle.abilityButtons.size() == 1 && battle.playerShip.getRoot().getPositionX() == 240);
        assertEquals(-130, battle.playerShip.getRoot().getPositionZ(), 0.01);

        // the second sight looks at the ship from above the sea
        press(battle.rightControls, battle.buttonB);
        // A horizontal camera-to-target distance above 100 shows the second sight has taken effect
        // before the sea is tapped.
        LoopbackBattle.frames(10000, () -> distance() > 100);
        // The tap lands half across and three quarters down the view; on an 800 by 480 view that
        // is (400, 360).
        touch(MotionEvent.ACTION_DOWN, width() / 2, height() * 3 / 4);
        touch(MotionEvent.ACTION_UP, width() / 2, height() * 3 / 4);
        // ordered() scans every recorded request for a move target, so a request sent at any time
        // after the tap counts.
        LoopbackBattle.frames(10000, () -> ordered());
        assertTrue("no move order", ordered());
        assertEquals("the tap spent no charge", 3, battle.abilities.get(0).getCount());

        GameResponse turn = LoopbackBattle.withMyShip();
        // The route runs along X from 240 to 440 at a fixed Z of -130, so Z must not change while
        // the ship follows it.
        turn.getMyShip().setRoute(route(new Vector2d(240, -130), new Vector2d(440, -130)));
        channel.answers.add(turn);
        // Starts from the ship's X; the loop runs at most 300 frames of 16 ms, about 4.8 s, or
        // until X reaches 300.
        float last = 240;
        for (int frame = 0; frame < 300 && last < 300; frame++) {
            LoopbackBattle.frames(16, () -> false);
            float x = battle.playerShip.getRoot().getPositionX();
            // Each frame X may only stay or grow, and it may never pass the route's end at 440.
            assertTrue("x " + x + " after " + last, x >= last && x <= 440);
            assertEquals(-130, battle.playerShip.getRoot().getPositionZ(), 0.01);
            last = x;
        }
        // Reaching 300 means the ship covered at least 60 of the route's 200 units.
        assertTrue("the ship stayed at " + last, last >= 300);
    }

    @Test
    public void theHealButtonTappedAtFullHealthSpendsNoChargeAndSendsNoUse() throws Exception {
        GameResponse first = LoopbackBattle.withMyShip();
        AbilityInfo heal = new AbilityInfo();
        heal.setCount(2);
        heal.setAbilityType(AbilityType.SELF);
        // The ability is tied to the ship's first cannon and volley 0, and its SELF type targets
        // the player's own ship.
        heal.setCannonInfo((CannonInfo) first.getMyShip().getCannons().get(0));
        heal.setVolleyId(0);
        first.setAbilityInfos(new ArrayList(Arrays.asList(heal)));
        enter(first);
        // Only the ship and the one ability button are needed before the press.
        LoopbackBattle.frames(10000, () -> battle.playerShip != null && battle.abilityButtons.size() == 1);

        // the unhurt ship's heal button keeps its charges, and the next requests carry no use
        press(battle.rightControls, (GuiElement) battle.abilityButtons.get(0));
        // Counts the requests so far, then waits until at least two more arrive (sent + 2), giving
        // any use time to be sent.
        int sent = channel.requests.size();
        LoopbackBattle.frames(10000, () -> channel.requests.size() > sent + 1);
        assertEquals("the tap spent a charge", 2, battle.abilities.get(0).getCount());
        // Checks every recorded request, both before and after the press, for an empty or absent
        // list of used abilities.
        for (GameRequest request : channel.requests) {
            assertTrue("a use was sent", request.getUsedAbilities() == null || request.getUsedAbilities().isEmpty());
        }
    }

    @Test
    public void aDragTurnsThePinchDrawsBackAndTheSightButtonsSwitchTheCamera() throws Exception {
        enter(LoopbackBattle.withMyShip());
        // the battle opens in the first sight, close at the ship (the camera starts far off, at 100,100,100)
        LoopbackBattle.frames(10000, () -> battle.playerShip != null && distance() < 100);
        // The starting heading and distance are the baselines the drag and the pinch are measured
        // against.
        double angle = angle();
        float near = distance();

        // x and y are the centre of the GL surface in pixels.
        float x = width() / 2, y = height() / 2;
        touch(MotionEvent.ACTION_DOWN, x, y);
        // Four moves of width/20 each carry the finger width/5 right of centre, where it is
        // lifted.
        for (int step = 1; step <= 4; step++) {
            touch(MotionEvent.ACTION_MOVE, x + step * width() / 20, y);
        }
        touch(MotionEvent.ACTION_UP, x + width() / 5, y);
        // The heading must change by more than 0.01 radians; angle() returns radians from atan2.
        LoopbackBattle.frames(2000, () -> Math.abs(angle() - angle) > 0.01);
        assertTrue("the drag left the camera at " + angle, Math.abs(angle() - angle) > 0.01);

        // both fingers between the columns, drawn together
        touch(MotionEvent.ACTION_DOWN, x - 70, y);
        // The pointer index is shifted into the action, so this is the second pointer (index 1)
        // going down while both coordinates are sent.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 70, y, x + 70, y);
        // The fingers close from 140 pixels apart to 130, 80 and then 40.
        touch(MotionEvent.ACTION_MOVE, x - 65, y, x + 65, y);
        touch(MotionEvent.ACTION_MOVE, x - 40, y, x + 40, y);
        touch(MotionEvent.ACTION_MOVE, x - 20, y, x + 20, y);
        // The second pointer is lifted first, then the primary pointer, closing the gesture in
        // order.
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 20, y, x + 20, y);
        touch(MotionEvent.ACTION_UP, x - 20, y);
        // Drawing the fingers together must more than double the camera's distance from its
        // target.
        LoopbackBattle.frames(2000, () -> distance() > 2 * near);
        float far = distance();
        assertTrue("the pinch left the camera " + near + " away", far > 2 * near);

        // The first sight must bring the camera within half of the pinched-out distance.
        press(battle.rightControls, battle.buttonA);
        LoopbackBattle.frames(2000, () -> distance() < far / 2);
        assertTrue("the first sight stayed " + distance() + " away", distance() < far / 2);
        press(battle.rightControls, battle.buttonB);
        LoopbackBattle.frames(2000, () -> distance() > 2 * near);
        assertTrue("the second sight stayed " + distance() + " away", distance() > 2 * near);
        // the third sight, from the second's view, then the first's, then the second's again,
        // hides the side panel
        press(battle.leftControls, battle.mapButton);
        // The map button opens the side panel before the third sight is checked against it.
        assertTrue(battle.sidePanel.isVisible());
        press(battle.rightControls, battle.buttonC);
        assertFalse("the third sight left the side panel open", battle.sidePanel.isVisible());
        // Repeats the panel check after each of the first two sights.
        for (GuiElement sight : new GuiElement[] {battle.buttonA, battle.buttonB}) {
            press(battle.rightControls, sight);
            // the arrows still show an open panel: the first press folds them, the second opens it
            press(battle.leftControls, battle.mapButton);
            press(battle.leftControls, battle.mapButton);
            assertTrue(battle.sidePanel.isVisible());
            press(battle.rightControls, battle.buttonC);
            assertFalse("the third sight after " + sight + " left the side panel open", battle.sidePanel.isVisible());
        }
    }

    @Test
    public void theClosedSidePanelsButtonsTakeNoTapAndTheBackButtonShowsAgainWhenThePlayerStaysByNoOrTheBackKey() throws Exception {
        enter(LoopbackBattle.withMyShip());
        LoopbackBattle.frames(10000, () -> battle.playerShip != null && battle.abilitiesLayout != null);
        // The ammo icon's texture is kept so a tap on the closed panel's item slot that changed
        // the ammo would show.
        String ball = battle.ammoIcon.getTextureName();
        // The chain passes the panel between the controls and the button, so its offset is added
        // to the slot's position.
        press(battle.leftControls, battle.sidePanel, battle.itemSlot);
        press(battle.leftControls, battle.sidePanel, battle.abilityPanel);
        assertEquals(ball, battle.ammoIcon.getTextureName());
        assertFalse("the abilities list opened", battle.abilitiesLayout.isShown());

        // The first press opens the question and hides the back button.
        press(battle.leftControls, battle.backButton);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertFalse(battle.backButton.isVisible());
        press(battle.leftControls, battle.backButton);
        // A press on the hidden button must not open a second dialog, so the latest dialog stays
        // the same object.
        assertSame("the hidden back button took a press", ask, ShadowDialog.getLatestDialog());
        // Answering no closes the question and must bring the back button back.
        MainScreen.tap(ask.findViewById(R.id.no));
        assertTrue("the back button stayed hidden", battle.backButton.isVisible());
        press(battle.leftControls, battle.backButton);
        // Each visible press builds a new dialog, so the latest dialog must differ from the
        // previous one.
        assertNotSame(ask, ShadowDialog.getLatestDialog());
        ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());

        // the back key, on the dialog drawn, closes it and stays too
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            // The main looper is idled before each key so the dialog's pending work runs before
            // the key reaches its window.
            shadowOf(Looper.getMainLooper()).idle();
            ask.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        // A last idle lets the dismissal from the key's release run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertFalse(battle.isFinishing());
        assertTrue("the back button stayed hidden after the back key", battle.backButton.isVisible());
        press(battle.leftControls, battle.backButton);
        assertNotSame(ask, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the program, enters the battle from the menu tab's Battle on the loopback channel. */
    private void enter(GameResponse first) throws Exception {
        // The channel must exist first, because its server's local port is handed to the game
        // server below.
        channel = new LoopbackBattle(first);
        TabsMainActivity main = MainScreen.open();
        GameServer.start().setBattlePorts(channel.server.getLocalPort(), 0);
        // The menu tab is opened first so its Battle button can be clicked.
        main.findViewById(R.id.tab_menu).performClick();
        main.findViewById(R.id.battle).performClick();
        // Waits up to 30 s for the main screen to start the next activity; peek leaves the intent
        // in place for the build below.
        assertTrue("no battle", MainScreen.until(30000, () -> shadowOf(main).peekNextStartedActivity() != null));
        // Committed before Activity3D is built, so the value is already stored when the activity's
        // setup runs.
        PreferencesHelper.initPreferences(null).edit().putBoolean("ConnectionUdpTraffic", false).commit();
        // getNextStartedActivity takes the intent peeked above; setup runs create, start and
        // resume.
        battle = Robolectric.buildActivity(Activity3D.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Whether a request has carried a move order. */
    private boolean ordered() {
        for (GameRequest request : channel.requests) {
            // A non-null getLx marks a request carrying a move target.
            if (request.getLx() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a one-segment route from one point to another with two time points at speed 100; the
     * first is at time 100 and the end's time is left unset.
     */
    static RouteSerial route(Vector2d from, Vector2d to) {
        TimePoint start = new TimePoint();
        start.setTime(100);
        start.setSpeed(100);
        TimePoint end = new TimePoint();
        end.setSpeed(100);
        RouteSerial route = new RouteSerial();
        route.setElements(new ArrayList(Arrays.asList(new RouteElement(new RouteLineSegment(from, to)))));
        route.setSize(1);
        route.setPoints(new ArrayList(Arrays.asList(start, end)));
        // The generation time is the elapsedRealtime clock, while touches use uptimeMillis.
        route.setGenerationTime(SystemClock.elapsedRealtime());
        return route;
    }

    private float width() {
        return battle.glsurface.getWidth();
    }

    private float height() {
        return battle.glsurface.getHeight();
    }

    /** A press and release at the middle of a HUD button, placed in the containers before it. */
    private void press(GuiElement... chain) {
        // HUD positions run from -aspect to aspect across and from -1 to 1 upwards; on an 800 by
        // 400 view (aspect 2) the HUD point (1, 0.5) maps to pixel (600, 100).
        float aspect = width() / height();
        GuiElement button = chain[chain.length - 1];
        // Starts at half the button's size, then adds the X and Y of every element in the chain,
        // the button included, so container offsets add up.
        float x = button.getWidth() / 2, y = button.getHeight() / 2;
        for (GuiElement element : chain) {
            x += element.getX();
            y += element.getY();
        }
        // Down and up are sent at the same pixel, so the view sees a tap rather than a drag.
        touch(MotionEvent.ACTION_DOWN, (x / aspect + 1) / 2 * width(), (1 - y) / 2 * height());
        touch(MotionEvent.ACTION_UP, (x / aspect + 1) / 2 * width(), (1 - y) / 2 * height());
    }

    /** A touch on the battle view, with a pointer at each (x, y). */
    private void touch(int action, float... xy) {
        // xy holds (x, y) pairs, one per pointer; an odd trailing value is ignored.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the pair order, so the pointer index in the POINTER_DOWN and
            // POINTER_UP actions matches the second pair.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down and event times are both now, with precision 1 and zero meta state, buttons,
        // device, edge flags, source and flags.
        battle.glsurface.dispatchTouchEvent(MotionEvent.obtain(now, now, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** The camera's heading around what it looks at, on the sea's plane. */
    private static double angle() {
        Camera camera = PiratesActivity.sharedCamera;
        // atan2 of the Z and X offsets gives the heading in radians, between -π and π.
        return Math.atan2(camera.getPositionZ() - camera.getTargetZ(), camera.getPositionX() - camera.getTargetX());
    }

    private static float distance() {
        Camera camera = PiratesActivity.sharedCamera;
        // Only X and Z count, so the camera's height above its target does not change the
        // distance.
        return (float) Math.hypot(camera.getPositionX() - camera.getTargetX(), camera.getPositionZ() - camera.getTargetZ());
    }
}
