/*
 * Serves one battle client over a loopback TCP socket in the ParserManager wire format. The
 * constructor binds a port and starts a daemon thread that accepts one connection and reads
 * objects in a loop. It then points the saved game host and TCP port at that socket. Authorization
 * requests get their session id echoed back. Game requests are queued in requests, and each is
 * answered from answers with the request's index copied in. Tests push answers and read requests
 * from their own thread through the two blocking queues, and advance the UI with frames.
 */
package com.talbevan.piratesfight.client;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.obvovia.serialize.AuthorizationRequest;
import com.obvovia.serialize.AuthorizationResponse;
import com.obvovia.serialize.MarshalingConfig;
import com.obvovia.serialize.ParserManager;
import com.talbevan.host.GameServer;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.game.CannonBallInfo;
import com.talbevan.piratesfight.client.bean.game.CannonGoodsPosition;
import com.talbevan.piratesfight.client.bean.game.CannonInfo;
import com.talbevan.piratesfight.client.bean.game.GameMovingObject;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.bean.game.GameSide;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.PiratesFightApp;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.robolectric.RuntimeEnvironment;

/**
 * A battle channel on 127.0.0.1 for the battle screen's tests, for a signed-in client of id 3: the
 * game host saved in the preferences points at it, it answers the first GameRequest with the given
 * response, each later one with the next response a test adds to answers, if any, and keeps every
 * request; closing the connection (dropConnection) is a channel error for the client.
 */
class LoopbackBattle {

    final ServerSocket server;
    /**
     * Every GameRequest, in arrival order, filled by the reader thread.
     */
    final BlockingQueue<GameRequest> requests = new LinkedBlockingQueue<GameRequest>();
    /**
     * Starts with the constructor's response; while it is empty, a request gets no reply at all.
     */
    final BlockingQueue<GameResponse> answers = new LinkedBlockingQueue<GameResponse>();
    /**
     * Volatile because the reader thread sets it and dropConnection reads it on the test thread;
     * it is null until the client has connected.
     */
    private volatile Socket socket;

    LoopbackBattle(final GameResponse first) throws Exception {
        server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        answers.add(first);
        // The four message classes are registered after initialize so that read and write can
        // handle them.
        final ParserManager parser = new ParserManager(new MarshalingConfig());
        parser.initialize();
        parser.initializeClass(AuthorizationRequest.class);
        parser.initializeClass(AuthorizationResponse.class);
        parser.initializeClass(GameRequest.class);
        parser.initializeClass(GameResponse.class);
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    // Only this one connection is ever accepted.
                    socket = server.accept();
                    DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                    DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                    while (true) {
                        // Blocks until a whole object arrives; a closed socket on either side
                        // throws and ends the loop.
                        Object read = parser.read(in);
                        if (read instanceof AuthorizationRequest) {
                            AuthorizationResponse authorized = new AuthorizationResponse();
                            authorized.setSessionId(((AuthorizationRequest) read).getSessionId());
                            parser.write(AuthorizationResponse.class, out, authorized);
                        } else if (read instanceof GameRequest) {
                            GameRequest request = (GameRequest) read;
                            requests.add(request);
                            // poll does not wait: an answer added after a request arrives is used
                            // for the next request, not this one.
                            GameResponse answer = answers.poll();
                            if (answer != null) {
                                // The client request index is copied from the request so the reply
                                // matches it.
                                answer.setClientRequestIndex(request.getClientRequestIndex());
                                parser.write(GameResponse.class, out, answer);
                            }
                        }
                        // Flushed after every object, including requests left unanswered.
                        out.flush();
                    }
                } catch (Exception closed) {
                    // the test is over
                }
            }
        }, "battle stand-in");
        // A daemon thread, so a reader still blocked in accept or read does not keep the JVM
        // running.
        thread.setDaemon(true);
        thread.start();
        // Uses the same user_preference file that MainScreen.signIn initialises.
        SharedPreferences prefs = PreferencesHelper.initPreferences(
                RuntimeEnvironment.getApplication().getSharedPreferences("user_preference", 0));
        // Host and TCP port both name the listening port; UDP traffic is switched off because only
        // TCP is served.
        prefs.edit().putString("GAME_HOST", "http://127.0.0.1:" + server.getLocalPort())
                .putInt("BINARY_PROTOCOL_TCP_PORT", server.getLocalPort())
                .putBoolean("ConnectionUdpTraffic", false).commit();
        // Replaces the current client data; callers that need the signed-in player must save
        // theirs back afterwards, as forSignedIn does.
        ClientData me = new ClientData();
        me.setId(3);
        me.setLogin("me");
        PiratesFightApp.getInstance().saveClientData(me);
    }

    /**
     * A channel for the battle the signed-in player enters from the main screen: the player stays
     * signed in, and the stand-in's enter-game names the channel's port.
     */
    static LoopbackBattle forSignedIn(GameResponse first) throws Exception {
        ClientData signedIn = PiratesFightApp.getInstance().getClientData();
        LoopbackBattle channel = new LoopbackBattle(first);
        PiratesFightApp.getInstance().saveClientData(signedIn);
        // The enter-game reply then names the channel's port for TCP and 0 for UDP.
        GameServer.start().setBattlePorts(channel.server.getLocalPort(), 0);
        return channel;
    }

    void close() throws Exception {
        // Only stops further accepts; an accepted client socket stays open until dropConnection.
        server.close();
    }

    /** The sound player goes back to its uninitialised state for the other tests. */
    static void resetSound() throws Exception {
        // Clears the static instance field by reflection so the next use creates a new player.
        java.lang.reflect.Field sound = com.talbevan.piratesfight.client.audio.SoundManager.class.getDeclaredField("instance");
        sound.setAccessible(true);
        sound.set(null, null);
    }

    void dropConnection() throws Exception {
        // Valid only after the client has connected; the reader thread's read then throws and its
        // loop ends.
        socket.close();
    }

    /** A response that brings the player's ship (id 7) with one cannon and its cannonballs. */
    static GameResponse withMyShip() {
        // Ship 7 sits at (100, 0, 100) on the first GameSide with full health of 100. It has one
        // cannon with a single slot at (0, 5, 2) and 10 cannonballs.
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
        // Wrapped in ArrayList, which, unlike the fixed-size view from Arrays.asList, can grow.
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
        response.setMyShip(ship);
        return response;
    }

    /** Runs frames (the main looper, 16 ms each) until the condition holds. */
    static void frames(long millis, Condition condition) throws Exception {
        // The condition is checked before each frame, so no frame runs if it already holds. On
        // timeout the loop simply ends, unlike MainScreen.until, so callers assert afterwards. At
        // 16 ms of looper time plus a 5 ms sleep per turn, 30000 ms gives at most about 1400
        // turns.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end && !condition.holds(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(5);
        }
    }

    /**
     * holds may throw, and frames passes the exception to its caller.
     */
    interface Condition {
        boolean holds() throws Exception;
    }
}
