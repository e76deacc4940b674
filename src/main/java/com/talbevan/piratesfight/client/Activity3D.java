package com.talbevan.piratesfight.client;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.bda.controller.Controller;
import com.obvovia.np.client.ResponseListener;
import com.obvovia.np.client.listener.NPError;
import com.obvovia.np.client.listener.NPErrorListener;
import com.rensabex.glsettings.GLSettings;
import com.talbevan.battle.objects.BattleShip;
import com.talbevan.physics.Vector3d;
import com.talbevan.pirates.engine.PiratesActivity;
import com.talbevan.piratesfight.client.bean.LocationState;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.bean.game.PlayerInfo;
import com.talbevan.piratesfight.client.bean.game.SystemMessage;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;
import com.talbevan.piratesfight.client.gui.GuiConstants;
import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.TouchListener;
import com.talbevan.piratesfight.client.gui.options.FightResultPanel;
import com.talbevan.piratesfight.client.gui.options.UserProfilePopup;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.piratesfight.client.support.SessionManager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The battle screen. The native surface builds the scene and calls onSceneReady; then the screen
 * opens the battle channel (BattleConnection: TCP or UDP by the ConnectionUdpTraffic setting, at
 * the GAME_HOST and ports saved on entering), sends one GameRequest per frame, and applies each
 * GameResponse on the UI thread. It ends in the fight result or a leave.
 *
 * Work in progress (issue 16): the channel, players, system messages, the end of the battle and
 * leaving are here; the ship, camera, controls and GUI members its callers use join with the
 * battle engine classes (issue 15), and so do the input and lifecycle hooks of PiratesActivity
 * (resumeGame, pauseGame, handleTouch, handleKeyDown, handleKeyUp).
 */
public class Activity3D extends PiratesActivity implements ResponseListener, NPErrorListener {

    /**
     * The battle channel; OptionsDialog's traffic buttons switch its transport.
     */
    public BattleConnection connection;

    protected SharedPreferences preferences;

    /**
     * Players of the battle by id, from the responses' player lists.
     */
    public final Map<Long, PlayerInfo> players = new HashMap<Long, PlayerInfo>();

    public long ownPlayerId;

    /**
     * Set once the battle has ended (fight result or leave); no more requests are sent.
     */
    public volatile boolean finished;

    /**
     * While set, TouchControl ignores touches on the battle view.
     */
    public boolean touchLocked;

    public Long selectedTargetId;

    public List usedAbilities;

    public Integer selectedAmmoSubType;

    public UserProfilePopup playerActionsMenu;

    FightResultPanel fightResultPanel;

    private final LinkedList<SystemMessage> systemMessages = new LinkedList<SystemMessage>();

    private LocationState locationState = LocationState.ACTIVE;

    // The player's ship, the battle engine, the scene and the HUD.


    @Override
    public void onSceneReady() {
        preferences = PreferencesHelper.initPreferences(getSharedPreferences("user_preference", 0));
        String host = preferences.getString("GAME_HOST", ServerConnection.getBaseUrl());
        connection = new BattleConnection(this, this, hostName(host),
                preferences.getInt("BINARY_PROTOCOL_TCP_PORT", 0),
                preferences.getInt("BINARY_PROTOCOL_UDP_PORT", 0),
                SessionManager.getSession().getSessionId(), getTrafficMode());
        if (!connection.open()) {
            Logger.error("BATTLE CHANNEL", "no client for " + host);
        }
    }

    /**
     * The host part of a saved game host URL such as https://host:8443.
     */
    static String hostName(String url) {
        String host = url;
        int scheme = host.indexOf("://");
        if (scheme >= 0) {
            host = host.substring(scheme + 3);
        }
        int end = host.indexOf(':');
        if (end < 0) {
            end = host.indexOf('/');
        }
        return end < 0 ? host : host.substring(0, end);
    }

    /**
     * True for maximum traffic (UDP), false for low traffic (TCP).
     */
    public boolean getTrafficMode() {
        return preferences.getBoolean("ConnectionUdpTraffic", true);
    }

    // Touch, drag, joystick and gamepad input.

    /**
     * Where the current aim press began, in the aim area's own units (-1 to 1 from its centre).
     */
    public final Vector2d touchStart = new Vector2d();

    /**
     * Set once the aim press has moved more than 0.2 from touchStart; a release before that fires.
     */
    public boolean dragged;

    /**
     * True while a finger holds the move area; touchTime counts how long, in milliseconds.
     */
    public boolean touching;

    public int touchTime;

    /**
     * The water point of the last move order, x and z in whole units.
     */
    public int touchX, touchY;

    /**
     * How fast a drag turns (x) and tilts (y) the camera.
     */
    public float panSpeedX = 1f, panSpeedY = 1f;

    /**
     * While cleared (the options' camera lock), vertical drags tilt the camera only in the sight.
     */
    public boolean verticalRotate = true;

    /**
     * While set, the game pad's shoulder buttons do not fire.
     */
    public boolean controlsLocked;

    /**
     * Set while a popup or a dialog covers the battle view; a tap on the water then orders no move.
     */
    public boolean popupOpen, dialogOpen;

    /**
     * The short tones that answer a touch on the move area, a target picked by a tap, an aim press
     * and each aim drag.
     */
    public ToneGenerator touchFeedback;

    /**
     * The on-screen buttons that the game pad's SELECT and START press.
     */
    public TouchListener selectButton, scoreboardButton;

    /**
     * The game pad library, which hands the pad's events to a GamepadListener.
     */
    Controller gamepad;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        gamepad = Controller.getInstance(this);
        gamepad.init();
        gamepad.setListener(new GamepadListener(this), new Handler());
    }

    /**
     * Puts the touch areas on the HUD: the camera drag over the whole screen, under the rest; the
     * move area over the left column and the aim area over the right one.
     */
    protected void initInput() {
        float width = GLSettings.getGLWidth();
        float height = GLSettings.getGLHeight();
        touchFeedback = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME / 2);
        hud.addChild(new CameraDragHandler(this, -width, -height, 2 * width, 2 * height, false, 0, GuiListener.LEFT_DOWN));
        hud.addChild(new TouchControl(this, -width, -height, GuiConstants.leftColumnWidth, 2 * height, false, 1, GuiListener.LEFT_DOWN));
        hud.addChild(new AimGestureHandler(this, width - GuiConstants.rightColumnWidth, -height, GuiConstants.rightColumnWidth, 2 * height, false, 1, GuiListener.LEFT_DOWN));
    }

    /**
     * Vertical drags tilt the camera outside the sight only while on; the options' camera lock
     * turns it off.
     */
    public void setVerticalRotate(boolean verticalRotate) {
        this.verticalRotate = verticalRotate;
    }

    /**
     * The enemy ship under the sight, or null.
     */
    public BattleShip getCurrentTarget() {
        return playerShip == null ? null : playerShip.getAimer().getLockedTarget();
    }

    /**
     * How far from a ship's centre, in world units, a tap on the water still picks that ship.
     */
    static final float SHIP_PICK_RADIUS = 20f;

    /**
     * The ship nearest the water point under the screen point (x, y), if that point lies within
     * SHIP_PICK_RADIUS of it; null when the tap is on open water or misses the water.
     */
    static BattleShip findObjectAt(Activity3D activity, float x, float y) {
        float[] point = new float[3];
        if (!activity.waterRenderer.waterPick(point, (int) x, (int) y)) {
            return null;
        }
        BattleShip nearest = null;
        float nearestDistance = SHIP_PICK_RADIUS;
        List ships = activity.battle.getObjects();
        for (int i = 0; i < ships.size(); i++) {
            BattleShip ship = (BattleShip) ships.get(i);
            if (ship.isActive() && ship != activity.playerShip) {
                float distance = ship.getPosition3().getXYDist(new Vector3d(point[0], -point[2], 0));
                if (distance < nearestDistance) {
                    nearest = ship;
                    nearestDistance = distance;
                }
            }
        }
        return nearest;
    }

    /**
     * Orders the player's ship to the water point (x, z); the requests carry it from now on.
     */
    static void moveTo(Activity3D activity, float x, float z) {
        activity.playerShip.setMoveTarget(new Vector2d(x, z));
    }

    /**
     * A tap on the aim area fires: like the fight button, the shot leaves on the engine's next
     * tick.
     */
    public void prepareShot() {
        fightButtonPressed = true;
    }

    /**
     * The camera was turned by hand: the arrows at the screen's edge that point to ships out of
     * view follow the new view.
     */
    public void onCameraMoved() {
        battle.updateIndicators();
    }


    @Override
    public void update(int dt) {
        if (connection != null && !finished) {
            connection.send(nextRequest());
        }
    }

    /**
     * The request of this frame: the target and ammunition chosen and the abilities used since the
     * last one.
     */
    protected GameRequest nextRequest() {
        GameRequest request = new GameRequest();
        request.setSelectedTargetId(selectedTargetId);
        request.setCurrentCannonBallSubType(selectedAmmoSubType);
        if (usedAbilities != null && !usedAbilities.isEmpty()) {
            request.setUsedAbilities(usedAbilities);
            usedAbilities = null;
        }
        return request;
    }

    // Aiming and the sight.


    @Override
    public void onResponse(Object result) {
        final GameResponse response = (GameResponse) result;
        runOnUiThread(new Runnable() {
            public void run() {
                handleGameResponse(response);
            }
        });
    }

    public void handleGameResponse(GameResponse response) {
        if (response.getPlayerInfos() != null) {
            for (Object o : response.getPlayerInfos()) {
                PlayerInfo info = (PlayerInfo) o;
                players.put(info.getId(), info);
            }
        }
        if (response.getSystemMessageList() != null) {
            for (Object o : response.getSystemMessageList()) {
                systemMessages.add((SystemMessage) o);
            }
        }
        if (response.getState() != null && response.getState() != locationState) {
            locationState = response.getState();
            if (locationState != LocationState.ACTIVE && fightResultPanel != null) {
                fightResultPanel.setLocationState(locationState);
                fightResultPanel.showResult();
            }
        }
    }

    public boolean onError(NPError error) {
        Logger.error("BATTLE CHANNEL", String.valueOf(error));
        return true;
    }

    // Hooks that TutorialActivity3D overrides.


    public LinkedList<SystemMessage> getSystemMessages() {
        return systemMessages;
    }

    /**
     * Called by the fight result before it shows: the battle is over, so requests stop.
     */
    public void prepareFightResult() {
        finished = true;
    }

    public void addOverlayView(View view, ViewGroup.LayoutParams params) {
        addContentView(view, params);
    }

    // Options, voice chat, messages, players and the fight result.


    public void exitPvE() {
        exitBattle();
    }

    public void exitPvP() {
        exitBattle();
    }

    /**
     * Leaves after the leave-game request is sent.
     */
    public void q() {
        exitBattle();
    }

    /**
     * Closes the channel and goes back to the main screen.
     */
    public void exitBattle() {
        finished = true;
        if (connection != null) {
            connection.close();
        }
        startActivity(new Intent(this, TabsMainActivity.class));
        finish();
    }

    @Override
    public void shutdown() {
        if (connection != null) {
            connection.close();
        }
    }
}
