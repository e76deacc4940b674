package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.obvovia.serialize.AuthorizationRequest;
import com.obvovia.serialize.AuthorizationResponse;
import com.obvovia.serialize.MarshalingConfig;
import com.obvovia.serialize.ParserManager;
import com.talbevan.host.HostTestRunner;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.CannonBallInfo;
import com.talbevan.piratesfight.client.bean.game.CannonGoodsPosition;
import com.talbevan.piratesfight.client.bean.game.CannonInfo;
import com.talbevan.piratesfight.client.bean.game.GameMovingObject;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.bean.game.GameSide;
import com.talbevan.piratesfight.client.support.PreferencesHelper;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The battle screen against a loopback battle channel: it opens, the first response brings the
 * player's ship and its HUD, and the fire button's shot rides in a following request.
 */
@RunWith(HostTestRunner.class)
@Config(qualifiers = "land")
public class Activity3DTest {

    private ServerSocket server;
    private ActivityController<Activity3D> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.get().exitBattle();
        }
        server.close();
    }

    /** Answers the first GameRequest with a response that carries the player's ship; keeps every request. */
    private BlockingQueue<GameRequest> serve() throws Exception {
        server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        final ParserManager parser = new ParserManager(new MarshalingConfig());
        parser.initialize();
        parser.initializeClass(AuthorizationRequest.class);
        parser.initializeClass(AuthorizationResponse.class);
        parser.initializeClass(GameRequest.class);
        parser.initializeClass(GameResponse.class);
        final BlockingQueue<GameRequest> requests = new LinkedBlockingQueue<GameRequest>();
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    Socket socket = server.accept();
                    DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                    DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                    boolean answered = false;
                    while (true) {
                        Object read = parser.read(in);
                        if (read instanceof AuthorizationRequest) {
                            AuthorizationResponse authorized = new AuthorizationResponse();
                            authorized.setSessionId(((AuthorizationRequest) read).getSessionId());
                            parser.write(AuthorizationResponse.class, out, authorized);
                        } else if (read instanceof GameRequest) {
                            GameRequest request = (GameRequest) read;
                            requests.add(request);
                            if (!answered) {
                                answered = true;
                                parser.write(GameResponse.class, out, response(request.getClientRequestIndex()));
                            }
                        }
                        out.flush();
                    }
                } catch (Exception closed) {
                    // the test is over
                }
            }
        }, "battle stand-in");
        thread.setDaemon(true);
        thread.start();
        return requests;
    }

    private static GameResponse response(Integer index) {
        CannonInfo cannon = new CannonInfo();
        cannon.setId(1);
        cannon.setType(0);
        cannon.setCount(1);
        cannon.setDamage(40);
        cannon.setRange(300);
        cannon.setChargeTime(1000);
        cannon.setStartAngle(45);
        cannon.setEndAngle(135);
        cannon.setMaxSpreadAngle(5);
        cannon.setMaxVerticalAngle(30);
        cannon.setVelocity(100);
        cannon.setGravity(10);
        CannonGoodsPosition slot = new CannonGoodsPosition();
        slot.setPosition(new Vector3d(0, 5, 2));
        cannon.setCannonPositions(new ArrayList(Arrays.asList(slot)));
        CannonBallInfo ball = new CannonBallInfo();
        ball.setCount(10);
        ball.setDamageCoef(1);
        ball.setPictureId("battle/cannonball.png");
        GameMovingObject ship = new GameMovingObject();
        ship.setId(7);
        ship.setPosX(100);
        ship.setPosY(0);
        ship.setPosZ(100);
        ship.setGameSide(GameSide.values()[0]);
        ship.setHealth(100);
        ship.setMaxHealth(100);
        ship.setDamage(40);
        ship.setModels(new ArrayList(Arrays.asList("ship.rw3")));
        ship.setCannons(new ArrayList(Arrays.asList(cannon)));
        ship.setCannonBallInfos(new ArrayList(Arrays.asList(ball)));
        GameResponse response = new GameResponse();
        response.setClientRequestIndex(index);
        response.setMyShip(ship);
        return response;
    }

    /** Runs frames (the main looper, 16 ms each) until the condition holds. */
    private static void frames(Activity3D activity, long millis, Condition condition) throws Exception {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end && !condition.holds(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(5);
        }
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    @Test
    public void opensBuildsTheShipWithItsHudAndSendsTheFireButtonsShot() throws Exception {
        final BlockingQueue<GameRequest> requests = serve();
        SharedPreferences prefs = PreferencesHelper.initPreferences(
                RuntimeEnvironment.getApplication().getSharedPreferences("user_preference", 0));
        prefs.edit().putString("GAME_HOST", "http://127.0.0.1:" + server.getLocalPort())
                .putInt("BINARY_PROTOCOL_TCP_PORT", server.getLocalPort())
                .putBoolean("ConnectionUdpTraffic", false).commit();

        controller = Robolectric.buildActivity(Activity3D.class).setup();
        final Activity3D activity = controller.get();
        frames(activity, 10000, new Condition() {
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
        frames(activity, 10000, new Condition() {
            public boolean holds() {
                for (GameRequest request; (request = requests.poll()) != null; ) {
                    if (request.getBombs() != null && !request.getBombs().isEmpty()) {
                        withShots.add(request);
                    }
                }
                return !withShots.isEmpty();
            }
        });
        assertEquals(1, withShots.size());
    }
}
