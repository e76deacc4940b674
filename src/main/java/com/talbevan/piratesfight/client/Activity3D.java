package com.talbevan.piratesfight.client;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.obvovia.np.client.ResponseListener;
import com.obvovia.np.client.listener.NPError;
import com.obvovia.np.client.listener.NPErrorListener;
import com.rensabex.core.Mesh3d;
import com.talbevan.pirates.engine.PiratesActivity;
import com.talbevan.piratesfight.client.bean.LocationState;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.bean.game.PlayerInfo;
import com.talbevan.piratesfight.client.bean.game.SystemMessage;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.gui.options.FightResultPanel;
import com.talbevan.piratesfight.client.gui.options.UserProfilePopup;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.piratesfight.client.support.SessionManager;
import com.talbevan.piratesfight.client.task.TaskManager;
import com.talbevan.warships.PiratesFightApp;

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


    @Override
    public void update(int dt) {
        updateFrame();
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

    /**
     * Runs the battle's hint tasks, one at a time.
     */
    protected TaskManager taskManager;

    /**
     * Builds the battle on the ready scene: the player's ship, then the on-screen controls.
     */
    public void initGame() {
        createPlayerShip();
        initGui();
    }

    /**
     * The player's ship: the client's current ship as the engine's own unit, with its model and
     * equipment, at the centre of the location until the responses move it.
     */
    public void createPlayerShip() {
        Ship ship = (Ship) PiratesFightApp.getInstance().getClientData().getShipList().get(ClientUtils.getShipIndex());
        Mesh3d model = new Mesh3d(ship.getShipModel());
        scene.addChild(model);
        playerShip = new CannonController((int) ship.getId(), battle, scene, model, 0f, 0f, 0, ship.getModels());
        battle.setListener(playerShip);
        battle.addObject(playerShip);
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        setupOrientation();
    }

    /**
     * The battle keeps the orientation it was started in while it lasts.
     */
    protected void setupOrientation() {
        setRequestedOrientation(ORIENTATION);
    }

    /**
     * The on-screen controls: the hint tasks put their pointing hand on the HUD.
     */
    protected void initGui() {
        taskManager = new TaskManager(this);
    }

    /**
     * Runs once per frame, before the frame's request is sent: the hint tasks move on.
     */
    protected void updateFrame() {
        taskManager.update(SystemClock.elapsedRealtime());
    }

    /**
     * A touch that steers the ship: the water under the screen point (x, y), or with is3D the
     * water point (x, y) itself, becomes the ship's move target.
     */
    protected void handleTouch(float x, float y, int action, boolean is3D) {
        float[] point = new float[]{x, 0f, y};
        if (is3D || waterRenderer.waterPick(point, (int) x, (int) y)) {
            playerShip.setMoveTarget(new Vector2d(point[0], point[2]));
            onMoveCommand();
        }
    }

    /**
     * A move order was given (a touch or the joystick set the ship's move target): the controls
     * show it.
     */
    protected void onMoveCommand() {
        refreshControls();
    }

    /**
     * The attack command: the ship fires at its target with the chosen ammunition.
     */
    protected void onAttackCommand() {
        playerShip.fire();
    }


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
