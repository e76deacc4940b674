package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bda.controller.Controller;
import com.obvovia.np.client.ResponseListener;
import com.obvovia.np.client.listener.NPError;
import com.obvovia.np.client.listener.NPErrorListener;
import com.rensabex.core.Object3d;
import com.rensabex.core.Rect2d;
import com.rensabex.core.Scene;
import com.rensabex.glsettings.GLSettings;
import com.rensabex.input.Interface;
import com.talbevan.aiming.AimController;
import com.talbevan.aiming.SightCamera;
import com.talbevan.battle.objects.BattleShip;
import com.talbevan.battle.objects.CannonController;
import com.talbevan.engine.GameEngine;
import com.talbevan.engine.Wind;
import com.talbevan.physics.MathUtil;
import com.talbevan.physics.Vector3d;
import com.talbevan.pirates.engine.PiratesActivity;
import com.talbevan.piratesfight.client.adapters.AutoFightAdapter;
import com.talbevan.piratesfight.client.adapters.AutoFightPlayerAdapter;
import com.talbevan.piratesfight.client.audio.SoundController;
import com.talbevan.piratesfight.client.audio.SoundLoader;
import com.talbevan.piratesfight.client.audio.SoundManager;
import com.talbevan.piratesfight.client.battle.CannonLoader;
import com.talbevan.piratesfight.client.battle.CritIconRenderer;
import com.talbevan.piratesfight.client.battle.HitEffectPlayer;
import com.talbevan.piratesfight.client.battle.ModuleStatusTracker;
import com.talbevan.piratesfight.client.battle.ShotController;
import com.talbevan.piratesfight.client.bean.LocationState;
import com.talbevan.piratesfight.client.bean.LocationType;
import com.talbevan.piratesfight.client.bean.client.ClientGameStatisticRequest;
import com.talbevan.piratesfight.client.bean.client.ClientGameStatisticResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.game.AbilityInfo;
import com.talbevan.piratesfight.client.bean.game.CannonBallInfo;
import com.talbevan.piratesfight.client.bean.game.ChannelInfo;
import com.talbevan.piratesfight.client.bean.game.ClientShoot;
import com.talbevan.piratesfight.client.bean.game.GameMovingObject;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.bean.game.PlayerInfo;
import com.talbevan.piratesfight.client.bean.game.SystemMessage;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;
import com.talbevan.piratesfight.client.gui.Container;
import com.talbevan.piratesfight.client.gui.GuiConstants;
import com.talbevan.piratesfight.client.gui.GuiElement;
import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.Image;
import com.talbevan.piratesfight.client.gui.PlayerControlPanel;
import com.talbevan.piratesfight.client.gui.StatusLabel;
import com.talbevan.piratesfight.client.gui.TextElement;
import com.talbevan.piratesfight.client.gui.TouchListener;
import com.talbevan.piratesfight.client.gui.TouchableImage;
import com.talbevan.piratesfight.client.gui.abilities.AbilityButton;
import com.talbevan.piratesfight.client.gui.options.FightResultPanel;
import com.talbevan.piratesfight.client.gui.options.MessageOverlay;
import com.talbevan.piratesfight.client.gui.options.MessagesListener;
import com.talbevan.piratesfight.client.gui.options.OptionsDialog;
import com.talbevan.piratesfight.client.gui.options.UserProfilePopup;
import com.talbevan.piratesfight.client.hints.ServerClock;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.scoreboard.SystemMessageTask;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.piratesfight.client.support.SessionManager;
import com.talbevan.piratesfight.client.support.VoiceChatFactory;
import com.talbevan.piratesfight.client.task.TaskManager;
import com.talbevan.piratesfight.client.voice.VoiceOption;
import com.talbevan.route.Route;
import com.talbevan.route.RoutePointSegment;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;
import com.teamspeak.ts.Voicechat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The battle screen. The native surface builds the scene and calls onSceneReady; then the screen
 * opens the battle channel (BattleConnection: TCP or UDP by the ConnectionUdpTraffic setting, at
 * the GAME_HOST and ports saved on entering), sends one GameRequest per frame, and applies each
 * GameResponse on the UI thread. It ends in the fight result or a leave.
 *
 * The engine (GameEngine) starts with the scene and runs the ships on its own thread; each frame
 * moves their nodes and the camera, and each response brings the player's ship (myShip), the
 * other ships, the shots, hits, abilities and wind up to date.
 */
public class Activity3D extends PiratesActivity implements ResponseListener, NPErrorListener {

    /**
     * The battle channel; OptionsDialog's traffic buttons switch its transport.
     */
    public BattleConnection connection;

    protected SharedPreferences preferences;

    /**
     * Players of the battle in the order of the last response's player list (the rows of the
     * player lists).
     */
    public final List<PlayerInfo> players = new ArrayList<PlayerInfo>();

    /**
     * The signed-in client's id, which its row in the player list carries.
     */
    public long ownPlayerId;

    /**
     * The players' ships at the top of the HUD; a tap opens the full list, whose rows open a
     * player's actions.
     */
    public PlayerListItem playerList;

    /**
     * Set once the battle has ended (fight result or leave); no more requests are sent.
     */
    public volatile boolean finished;

    /**
     * While set, TouchControl ignores touches on the battle view.
     */
    public boolean touchLocked;

    public Long selectedTargetId;

    public List usedAbilities = new ArrayList();

    public Integer selectedAmmoSubType;

    public UserProfilePopup playerActionsMenu;

    FightResultPanel fightResultPanel;

    private final LinkedList<SystemMessage> systemMessages = new LinkedList<SystemMessage>();

    private LocationState locationState = LocationState.ACTIVE;

    // The player's ship, the battle engine, the scene and the HUD.

    /**
     * The player's ship, built from the responses' myShip; null until the first one.
     */
    public volatile CannonController playerShip;

    /**
     * The battle engine: built when the scene is ready, it runs the ships, shots and hits.
     */
    public GameEngine battle;

    /**
     * The root of the on-screen controls; touches on the battle view go through it.
     */
    public PlayerControlPanel hud;

    /**
     * The game pad's two sticks.
     */
    public final ControllerState controllerState = new ControllerState(this);

    /**
     * The server's clock as the responses tell it; shots and abilities are stamped with it.
     */
    public final ServerClock gameClock = new ServerClock();

    /**
     * Builds the player's cannons from myShip and sets cannons up from their CannonInfo; the HUD's
     * damage shows what they deal.
     */
    public final CannonLoader cannonLoader = new DamageCounter(this, gameClock);

    private final Wind wind = new Wind();

    /**
     * The shots fired since the last request; the next request carries them.
     */
    private final List<ClientShoot> pendingShots = new ArrayList<ClientShoot>();

    /**
     * Beyond this distance from the player's ship a sound is not heard.
     */
    private static final float SOUND_DISTANCE = 1000f;

    public TouchableImage fireButton;

    public TouchableImage buttonA;

    public TouchableImage buttonB;

    public TouchableImage buttonC;

    /**
     * The HUD's map, speed and target buttons and the abilities' panel; the tutorial dims them
     * until its steps reach them.
     */
    public TouchableImage mapButton;

    public TouchableImage speedButton;

    public TouchableImage targetButton;

    public Image abilityPanel;

    /**
     * The ammunition shown in the HUD: picture, count, and the damage it deals.
     */
    public Image ammoIcon;

    public TextElement ammoCountLabel;

    /**
     * The arrows over the ammunition: the previous and the next ball with stock.
     */
    public TouchableImage ammoBackButton, ammoForwardButton;

    /**
     * Asks whether to leave; it hides itself when pressed and shows again when the player stays.
     */
    public TouchableImage backButton;

    /**
     * The side panel's item slot, which shows the ship's current ball.
     */
    public TouchableImage itemSlot;

    public TextElement damageLabel;

    public Container damagePanel;

    public Container sidePanel;

    public Container leftControls;

    public Container rightControls;

    /**
     * Covers the battle view until the controls are shown.
     */
    public View overlayPanel;

    /**
     * The abilities overlay: a list of the ship's abilities, two a row.
     */
    public LinearLayout abilitiesLayout;

    public ListView abilitiesListView;

    public Button abilitiesCloseButton;

    /**
     * The animation of the communication-error overlay's progress bar.
     */
    public AnimationDrawable progressAnimation;

    public final List<AbilityInfo> abilities = new ArrayList<AbilityInfo>();

    /**
     * The rows of the abilities list: the descriptions of abilities 2p and 2p+1.
     */
    public final List abilityRows = new ArrayList();

    public final List abilityButtons = new ArrayList();

    /**
     * Set by the fight button; cleared when a shot is fired, so the ship keeps trying to fire
     * while its cannons reload.
     */
    public volatile boolean fightButtonPressed;

    /**
     * Set once the player has switched the view with the overview sight button.
     */
    public boolean sightButtonUsed;

    /**
     * Set while the view is the overview sight's (button C); the other sight buttons clear it.
     */
    public boolean inSightMode;

    /**
     * The player's ship as the last response that carried it described it.
     */
    protected GameMovingObject myShipInfo;

    /**
     * Replays the server's shots and shows their hits; built with the engine.
     */
    private ShotController shotController;

    private HitEffectPlayer hitEffects;

    private final ModuleStatusTracker moduleTracker = new ModuleStatusTracker();

    private final CritIconRenderer critIcons = new CritIconRenderer();

    private int requestIndex;

    private Long serverLastTact;

    public CannonController getPlayerShip() {
        return playerShip;
    }

    /**
     * The scene that holds the ships, the shots and the effects.
     */
    public Scene getWorld() {
        return scene;
    }

    public Wind getWind() {
        return wind;
    }

    /**
     * Builds the HUD: the left column holds the ammunition shown (picture, count and damage) with
     * the arrows over it that switch the ball back and forward, the arrows that open the side
     * panel with the ammunition slots and the ability buttons, and the back button; the right
     * column the three sight buttons, the menu area, the target button and the fire button. Both
     * columns stay hidden and the HUD takes no touches until the player's ship exists; the
     * abilities overlay and the communication-error view are built on the UI thread.
     */
    protected void createControls() {
        float height = 2 * GLSettings.getGLHeight();
        float column = GuiConstants.leftColumnWidth;
        float size = GuiConstants.rowHeight / 2;
        float gap = 0.05f;
        hud.setActive(false);

        leftControls = new Container(-GLSettings.getGLWidth(), -GLSettings.getGLHeight(), column, height, false, 2, GuiListener.LEFT_DOWN);
        ammoIcon = new Image("battle/cannonball.png", gap, gap, size, size, true, 3, GuiListener.LEFT_DOWN);
        leftControls.addChild(ammoIcon);
        ammoCountLabel = new TextElement(2 * gap + size, gap + size / 2, "", "arial.ttf", 0.08f,
                GuiConstants.whiteColor, true, 3, GuiListener.LEFT_CENTER);
        leftControls.addChild(ammoCountLabel);
        ammoBackButton = new AmmoSwitchButton(this, false, "battle/arrows_left_new.png", gap, 2 * gap + size, size, size, true, 3, GuiListener.LEFT_DOWN);
        leftControls.addChild(ammoBackButton);
        ammoForwardButton = new AmmoSwitchButton(this, true, "battle/arrows_right_new.png", 2 * gap + size, 2 * gap + size, size, size, true, 3, GuiListener.LEFT_DOWN);
        leftControls.addChild(ammoForwardButton);
        damagePanel = new Container(GuiConstants.screenHalfWidth / 2.0f, gap, column / 2, size, true, 3, GuiListener.LEFT_DOWN);
        damageLabel = new TextElement(0, size / 2, "", "arial.ttf", 0.08f, GuiConstants.redColor, true, 4, GuiListener.LEFT_CENTER);
        damagePanel.addChild(damageLabel);
        leftControls.addChild(damagePanel);
        mapButton = new ArrowsToggleButton(this, "battle/arrows_right_new.png", gap, height / 2, size, size, true, 3, GuiListener.LEFT_CENTER);
        leftControls.addChild(mapButton);
        sidePanel = new Container(2 * gap + size, height / 2 - 2 * size - 1.5f * gap, size, 4 * size + 3 * gap, false, 3, GuiListener.LEFT_DOWN);
        sidePanel.addChild(new WeaponSlotButton(this, "battle/weapon_slot.png", 0, 3 * (size + gap), size, size, true, 4, GuiListener.LEFT_DOWN));
        itemSlot = new ItemSelectButton(this, "battle/item_slot.png", 0, 2 * (size + gap), size, size, true, 4, GuiListener.LEFT_DOWN);
        sidePanel.addChild(itemSlot);
        abilityPanel = new Activity3DButton(this, "battle/abilities.png", 0, size + gap, size, size, true, 4, GuiListener.LEFT_DOWN);
        sidePanel.addChild(abilityPanel);
        speedButton = new ToggleActionButton(this, "battle/ability_toggle.png", 0, 0, size, size, true, 4, GuiListener.LEFT_DOWN);
        sidePanel.addChild(speedButton);
        leftControls.addChild(sidePanel);
        backButton = new BackButton(this, "battle/close_icon_new.png", gap, height - gap - size, size, size, true, 3, GuiListener.LEFT_DOWN);
        leftControls.addChild(backButton);

        rightControls = new Container(GLSettings.getGLWidth() - column, -GLSettings.getGLHeight(), column, height, false, 2, GuiListener.LEFT_DOWN);
        buttonA = new BattleSightButton(this, "battle/sight1_new.png", column - 3 * (gap + size), height - gap - size, size, size, true, 3, GuiListener.LEFT_DOWN);
        buttonB = new SightButton(this, "battle/sight2_new.png", column - 2 * (gap + size), height - gap - size, size, size, true, 3, GuiListener.LEFT_DOWN);
        buttonC = new SightModeButton(this, "battle/sight3_new.png", column - (gap + size), height - gap - size, size, size, true, 3, GuiListener.LEFT_DOWN);
        rightControls.addChild(buttonA);
        rightControls.addChild(buttonB);
        rightControls.addChild(buttonC);
        StartButton menuButton = new StartButton(this, gap, height - gap - size, size, size, true, 3, GuiListener.LEFT_DOWN);
        rightControls.addChild(menuButton);
        scoreboardButton = menuButton;
        TargetSelectHandler targetSelect = new TargetSelectHandler(this, "battle/sight_1.png", column - gap - 2 * size, 2 * gap + 2 * size, size, size, true, 3, GuiListener.LEFT_DOWN);
        rightControls.addChild(targetSelect);
        targetButton = targetSelect;
        selectButton = targetSelect;
        fireButton = new FightButton(this, "battle/fire.png", column - gap - 2 * size, gap, 2 * size, 2 * size, true, 3, GuiListener.LEFT_DOWN);
        rightControls.addChild(fireButton);

        runOnUiThread(new AbilitiesInflater(this, getLayoutInflater()));
        runOnUiThread(new Runnable() {
            public void run() {
                overlayPanel = getLayoutInflater().inflate(R.layout.loading, null);
                addOverlayView(overlayPanel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }

    /**
     * Builds the player's ship from myShip: its node in the world, its cannons and ammunition (the
     * ball count follows each shot), the sight camera and the artillery aim that follow it. The
     * engine runs it from then on.
     */
    public void createPlayerShip() {
        GameMovingObject info = myShipInfo;
        Object3d node = new Object3d();
        scene.addChild(node);
        CannonController ship = new CannonController((int) info.getId(), battle, scene, node,
                info.getPosX(), info.getPosZ(), info.getPosY(), info.getModels());
        ship.setSide(info.getGameSide());
        if (info.getRoute() == null) {
            // The ship's movers place it: without a route of its own it stands where myShip is.
            Route standing = new Route(1);
            standing.addSegment(new RoutePointSegment(new Vector2d(info.getPosX(), info.getPosZ()), 0, 0));
            ship.applyState(standing);
        }
        // The orbit starts at yaw 0, the middle preset's pitch and the sight's near distance (the
        // constructor hands its first angle to the orbit's yaw and its second to the pitch). Its
        // zoom limits (0 and an orbit of 800, getMidDistance's example) make the sight's presets,
        // which the sight buttons switch between.
        SightCamera aimer = new SightCamera(this, sharedVolume, camera, 0f, 5.9966803f, 250f);
        aimer.setZoomLimits(0, 800);
        aimer.setTarget(ship);
        // Published before the aim is set up: the sight camera reaches the ship through
        // getPlayerShip as soon as setAimer enables it.
        playerShip = ship;
        ship.setAimer(aimer);
        AimController artilleryAim = new AimController(aimer, ship, cannonLoader);
        artilleryAim.setListener(new AbilityRechargeListener(this));
        ship.setTargetSelector(artilleryAim);
        ship.getNormalShot().setHook(new CannonBallListener(this));
        ship.getMagicShot().setHook(new BattleEventListener(this));
        battle.setListener(ship);
        battle.addObject(ship);
        hud.setActive(true);
        runOnUiThread(new ShowAbilitiesRunnable(this));
    }

    /**
     * Applies what a response says about the battle: the server's clock and tact, the wind, the
     * player's ship with its health, damage, cannons, ammunition and abilities, the shots, their
     * hits and the state of the ship's modules.
     */
    protected void applyBattleState(GameResponse response) {
        if (response.getServerLastTact() != null) {
            serverLastTact = response.getServerLastTact();
        }
        if (response.getRequestSentTime() != null) {
            long sent = response.getRequestSentTime();
            gameClock.update(sent, SystemClock.elapsedRealtime() - sent, response.getServerTime());
        }
        if (response.getWindDir() != null) {
            wind.setDirection(response.getWindDir());
        }
        if (response.getMyShip() != null) {
            myShipInfo = response.getMyShip();
            if (playerShip == null) {
                createPlayerShip();
            }
            if (myShipInfo.getHealth() != null && myShipInfo.getMaxHealth() != null) {
                playerShip.setHealth(myShipInfo.getHealth(), myShipInfo.getMaxHealth());
            }
            if (myShipInfo.getDamage() != null) {
                playerShip.setDamage(myShipInfo.getDamage());
            }
            if (myShipInfo.getCannonBallInfos() != null) {
                playerShip.setBallList(new ArrayList(myShipInfo.getCannonBallInfos()));
            }
            cannonLoader.createCannons(response, playerShip);
            if (myShipInfo.getRoute() != null) {
                playerShip.applyState(myShipInfo.getRoute().getRoute());
            }
            critIcons.showCritIcons(myShipInfo, playerShip);
        }
        if (response.getGameMovingObjects() != null) {
            applyShips(response.getGameMovingObjects());
        }
        if (response.getGameDrowningObjects() != null) {
            for (Object o : response.getGameDrowningObjects()) {
                BattleShip ship = battle.findById(((GameMovingObject) o).getId());
                if (ship != null) {
                    battle.sinkObject(ship);
                }
            }
        }
        if (response.getAutoSightProperties() != null && playerShip != null) {
            playerShip.setAutoSight(response.getAutoSightProperties());
        }
        if (response.getShipTack() != null && playerShip != null) {
            playerShip.setShipTacks(response.getShipTack());
        }
        if (response.getAbilityInfos() != null) {
            abilities.clear();
            abilities.addAll(response.getAbilityInfos());
            refreshAbilities();
        }
        shotController.handleShots(response);
        if (playerShip != null) {
            hitEffects.playHitEffects(response, playerShip);
        }
        moduleTracker.updateModules(response);
    }

    /**
     * Brings the ships up to the response: a new one joins the world and the engine (standing at
     * its position until it has a route), each takes its side, health and route, and a removed one
     * leaves.
     */
    private void applyShips(List objects) {
        for (Object o : objects) {
            GameMovingObject info = (GameMovingObject) o;
            BattleShip ship = battle.findById(info.getId());
            if (Boolean.TRUE.equals(info.getRemove())) {
                if (ship != null) {
                    battle.removeObject(ship);
                    scene.removeChild(ship.getRoot());
                }
                continue;
            }
            if (ship == null) {
                Object3d node = new Object3d();
                scene.addChild(node);
                ship = battle.addObject(new BattleShip((int) info.getId(), scene, node,
                        info.getPosX(), info.getPosZ(), info.getPosY(), info.getModels()));
                if (info.getRoute() == null) {
                    // As myShip: without a route of its own it stands where it is listed.
                    Route standing = new Route(1);
                    standing.addSegment(new RoutePointSegment(new Vector2d(info.getPosX(), info.getPosZ()), 0, 0));
                    ship.applyState(standing);
                }
            }
            if (info.getGameSide() != null) {
                ship.setSide(info.getGameSide());
            }
            if (info.getHealth() != null && info.getMaxHealth() != null) {
                ship.setHealth(info.getHealth(), info.getMaxHealth());
            }
            if (info.getRoute() != null) {
                ship.applyState(info.getRoute().getRoute());
            }
            critIcons.showCritIcons(info, ship);
        }
    }

    /**
     * Fills the battle's part of a request: where the ship goes, where it aims, the shots fired
     * since the last request, and the index, tact and time that pair it with its response.
     */
    protected void fillBattleRequest(GameRequest request) {
        if (playerShip != null) {
            Vector2d moveTarget = playerShip.getMoveTarget();
            if (moveTarget != null) {
                request.setLx((int) moveTarget.getX());
                request.setLz((int) moveTarget.getY());
            }
            if (playerShip.getAimer() != null) {
                Vector2d aim = playerShip.getAimer().getAimPoint().getXY().sub(playerShip.getPosition3().getXY());
                request.setClientAngle((int) MathUtil.radiansToDegrees(aim.getAngle()));
            }
        }
        synchronized (pendingShots) {
            if (!pendingShots.isEmpty()) {
                request.setBombs(new ArrayList<ClientShoot>(pendingShots));
                pendingShots.clear();
            }
        }
        request.setClientRequestIndex(++requestIndex);
        request.setServerLastTact(serverLastTact);
        request.setRequestSentTime(SystemClock.elapsedRealtime());
    }

    /**
     * Moves the ships' nodes, the effects and the camera on to this frame.
     */
    protected void stepBattle(int dt) {
        long now = SystemClock.elapsedRealtime();
        battle.updateObjects(dt, now);
        battle.updateEnvironment(dt, now);
        if (playerShip != null && playerShip.getAimer() != null) {
            playerShip.getAimer().update(now, (float) dt);
        }
    }

    public SoundController getSoundController() {
        return SoundManager.getInstance();
    }

    public void playSound(SoundLoader sound, float volume) {
        getSoundController().playEffect(sound, volume);
    }

    /**
     * Volume of a sound at source heard at listener: full at the listener, falling linearly to
     * nothing at SOUND_DISTANCE.
     */
    public float getSoundVolume(Vector2d source, Vector2d listener) {
        return Math.max(0f, 1f - source.getDistTo(listener) / SOUND_DISTANCE);
    }

    /**
     * Called by the engine after each of its ticks: a pressed fight button keeps giving the attack
     * command until a shot leaves.
     */
    public void onEngineUpdate(long now, float delta) {
        if (fightButtonPressed) {
            onAttackCommand();
        }
    }

    /**
     * A shot of the player's ship: it goes to the server with the next request, and a held fire
     * button is released.
     */
    public void sendShoot(ClientShoot shot) {
        synchronized (pendingShots) {
            pendingShots.add(shot);
        }
        onShotFired();
    }

    /**
     * The fight button's press: the held fire goes through onAttackCommand on the engine's next
     * tick (onEngineUpdate), so it fires once and from one thread.
     */
    public void onFightButtonPressed() {
        refreshControls();
    }

    public void onShotFired() {
        fightButtonPressed = false;
    }

    /**
     * The HUD's abilities button opens the abilities list.
     */
    public void onButtonPressed() {
        runOnUiThread(new Runnable() {
            public void run() {
                setViewVisibility(abilitiesLayout, View.VISIBLE);
            }
        });
    }

    public void hideAbilities() {
        setViewVisibility(abilitiesLayout, View.GONE);
    }

    /**
     * An ability picked in the abilities list becomes the ship's selected ability.
     */
    public void selectAbility(int index) {
        if (playerShip != null) {
            playerShip.selectAbility(abilities.get(index));
        }
        hideAbilities();
    }

    public void setViewVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public void updateImageView(TextView text, ImageView image, Drawable picture) {
        image.setImageDrawable(picture);
        image.setVisibility(View.VISIBLE);
        text.setVisibility(View.VISIBLE);
    }

    /**
     * Drops the abilities without charges, orders the rest by count (AbilityComparator) and
     * rebuilds the list's rows.
     */
    public void refreshAbilities() {
        runOnUiThread(new Runnable() {
            public void run() {
                for (Iterator<AbilityInfo> it = abilities.iterator(); it.hasNext(); ) {
                    if (it.next().getCount() <= 0) {
                        it.remove();
                    }
                }
                Collections.sort(abilities, new AbilityComparator(Activity3D.this));
                abilityRows.clear();
                for (int i = 0; i < abilities.size(); i += 2) {
                    HashMap<String, String> row = new HashMap<String, String>();
                    row.put("textViewAbilityDescription1", abilities.get(i).getTitle());
                    if (i + 1 < abilities.size()) {
                        row.put("textViewAbilityDescription2", abilities.get(i + 1).getTitle());
                    }
                    abilityRows.add(row);
                }
                createAbilityButtons();
                if (abilitiesListView != null) {
                    abilitiesListView.setAdapter(new AbilitiesAdapter(Activity3D.this, Activity3D.this, abilityRows, R.layout.ability_row,
                            new String[]{"textViewAbilityDescription1", "textViewAbilityDescription2"},
                            new int[]{R.id.textViewAbilityDescription1, R.id.textViewAbilityDescription2}));
                }
            }
        });
    }

    /**
     * One button per ability, in a row from the right edge over the target button; the game pad's
     * X, Y and B press the first three.
     */
    private void createAbilityButtons() {
        for (Object button : abilityButtons) {
            rightControls.removeChild((GuiElement) button);
        }
        abilityButtons.clear();
        float size = GuiConstants.rowHeight;
        float y = targetButton.getY() + targetButton.getHeight() + 0.05f;
        for (int i = 0; i < abilities.size(); i++) {
            AbilityClickListener button = new AbilityClickListener(this, abilities.get(i));
            button.setX(GuiConstants.rightColumnWidth - (i + 1) * (size + 0.05f));
            button.setY(y);
            rightControls.addChild(button);
            abilityButtons.add(button);
        }
    }

    /**
     * The ability buttons take no touches for the given time.
     */
    public void showAbilityBlocker(int millis) {
        setAbilityButtonsActive(false);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                setAbilityButtonsActive(true);
            }
        }, millis);
    }

    private void setAbilityButtonsActive(boolean active) {
        for (Object button : abilityButtons) {
            ((AbilityButton) button).setActive(active);
        }
    }

    /**
     * Shows what is left of the ammunition a shot used; when that was its last ball, the ship has
     * switched to the next (CannonController.consumeBall), which the item slot then shows.
     */
    public static void handleCannonBall(Activity3D activity, CannonBallInfo ball) {
        if (ball != null && !ball.isInfinity()) {
            activity.ammoCountLabel.setText(Integer.toString(ball.getCount()));
        }
        if (ball != activity.playerShip.getCurrentAmmo()) {
            activity.itemSlot.onPointerDown(null);
        }
    }

    @Override
    public void resumeGame() {
        if (battle != null) {
            battle.setPaused(false);
        }
    }

    @Override
    public void pauseGame() {
        if (battle != null) {
            battle.setPaused(true);
        }
    }

    /**
     * Touches on the battle view go to the on-screen controls.
     */
    @Override
    public boolean handleTouch(MotionEvent e) {
        return hud != null && hud.onTouchEvent(e);
    }

    /**
     * The battle handles no keys itself (the game pad comes through GamepadListener); the
     * activity's default handling applies.
     */
    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onSceneReady() {
        camera = sharedCamera;
        hud = new PlayerControlPanel(scene, sharedVolume, camera);
        battle = new GameEngine(this, gameClock);
        shotController = new ShotController(battle);
        hitEffects = new HitEffectPlayer(battle);
        moduleTracker.setPanel(hud);
        battle.start();
        initGame();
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
     * True while a finger holds the move area; each press sets touchTime back to 0.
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
     * The short tones that answer a touch on the move area, a target picked by a tap, an aim press
     * and each aim drag.
     */
    public ToneGenerator touchFeedback;

    /**
     * The aim area's stick, whose knob follows the aim drag, and the move stick, which the game
     * pad's left stick works.
     */
    public Joystick joystick, moveJoystick;

    /**
     * The aim area; the game pad's right stick and A button work it as a finger would.
     */
    public AimGestureHandler aimJoystick;

    /**
     * The on-screen buttons that the game pad's SELECT and START press.
     */
    public TouchListener selectButton, scoreboardButton;

    /**
     * The game pad library, which hands the pad's events to a GamepadListener.
     */
    Controller gamepad;

    /**
     * Puts the touch areas on the HUD: the camera drag over the whole screen, under the rest; the
     * move area over the left column and the aim area over the right one, each with its stick in
     * the middle, both under the columns' buttons (a higher zOrder lies deeper). Then the game
     * pad's events go to a GamepadListener.
     */
    protected void initInput() {
        float width = GLSettings.getGLWidth();
        float height = GLSettings.getGLHeight();
        touchFeedback = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME / 2);
        hud.addChild(new CameraDragHandler(this, -width, -height, 2 * width, 2 * height, false, 4, GuiListener.LEFT_DOWN));
        hud.addChild(new TouchControl(this, -width, -height, GuiConstants.leftColumnWidth, 2 * height, false, 3, GuiListener.LEFT_DOWN));
        aimJoystick = new AimGestureHandler(this, width - GuiConstants.rightColumnWidth, -height, GuiConstants.rightColumnWidth, 2 * height, false, 3, GuiListener.LEFT_DOWN);
        hud.addChild(aimJoystick);
        joystick = new Joystick(this, width - GuiConstants.rightColumnWidth / 2, 0f, 4 * Joystick.KNOB_RANGE);
        hud.addChild(joystick);
        moveJoystick = new Joystick(this, -width + GuiConstants.leftColumnWidth / 2, 0f, 4 * Joystick.KNOB_RANGE);
        hud.addChild(moveJoystick);
        gamepad = Controller.getInstance(this);
        gamepad.init();
        gamepad.setListener(new GamepadListener(this), new Handler(getMainLooper()));
    }

    /**
     * The finger left the move area: the touch's tone stops after the given milliseconds.
     */
    public void releaseTouch(int millis) {
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                if (touchFeedback != null) {
                    touchFeedback.stopTone();
                }
            }
        }, millis);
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
                float distance = ship.getPosition3().getXYDist(new Vector3d(point[0], point[2], 0));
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
        activity.onMoveCommand();
    }

    /**
     * Where the ship was sent: a green arrow over the water that points down at the point.
     */
    private Rect2d moveMarker;

    /**
     * Shows the move marker at the water point (x, z).
     */
    public void showMoveMarker(float x, float z) {
        if (moveMarker == null) {
            moveMarker = new Rect2d();
            moveMarker.setTexture("battle/arrow/green_down.png");
            moveMarker.setTextureCoords(0, 0, 1, 1);
            moveMarker.setSize(50, 50);
            moveMarker.setBasePoint(0.5f, 0.0f);
            moveMarker.setMode(2);
            scene.addChild(moveMarker);
        }
        moveMarker.setPosition(x, 0, z);
        moveMarker.setVisible(true);
    }

    /**
     * The controls show the ship's move order: the marker stands at its move target, and goes
     * when the order is cleared.
     */
    public void refreshControls() {
        Vector2d target = playerShip == null ? null : playerShip.getMoveTarget();
        if (target != null) {
            showMoveMarker(target.getX(), target.getY());
        } else if (moveMarker != null) {
            moveMarker.setVisible(false);
        }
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
        stepBattle(dt);
        updateFrame();
        updateOverlays(dt);
        if (connection != null && !finished) {
            checkAnswers(SystemClock.elapsedRealtime());
            connection.send(nextRequest());
        }
    }

    /**
     * After this long without an answer the battle channel counts as silent.
     */
    static final int NO_ANSWER_MILLIS = 1500;

    /**
     * When the last response came (0 before the first frame), and whether the communication-error
     * overlay is up.
     */
    private volatile long lastAnswerTime;

    private boolean communicationErrorShown;

    /**
     * Once a frame: the communication-error overlay shows while the channel is silent, and goes
     * with the next answer.
     */
    private void checkAnswers(long now) {
        if (lastAnswerTime == 0) {
            lastAnswerTime = now;
        }
        boolean silent = now - lastAnswerTime > NO_ANSWER_MILLIS;
        if (silent != communicationErrorShown) {
            communicationErrorShown = silent;
            runOnUiThread(silent ? new ShowLayoutRunnable(this) : new HideLayoutRunnable(this));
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
            usedAbilities = new ArrayList();
        }
        fillBattleRequest(request);
        // The open full list asks for the players again once its pings are old.
        playerList.setGameRequest(request);
        playerList.checkRefresh(SystemClock.elapsedRealtime());
        return request;
    }

    // Aiming and the sight.

    /**
     * While set, the sight buttons do not switch the camera into the sight.
     */
    public boolean sightLocked;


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
        lastAnswerTime = SystemClock.elapsedRealtime();
        applyBattleState(response);
        if (response.getPlayerInfos() != null) {
            players.clear();
            for (Object o : response.getPlayerInfos()) {
                players.add((PlayerInfo) o);
            }
            playerList.setPlayers(players);
        }
        if (response.getChannelInfo() != null) {
            joinVoiceChannel(response.getChannelInfo());
        }
        if (response.getInformationMessages() != null && messageOverlay != null) {
            messageOverlay.enqueue(response.getInformationMessages());
        }
        if (response.getSystemMessageList() != null) {
            for (Object o : response.getSystemMessageList()) {
                systemMessages.add((SystemMessage) o);
                // Each message goes SYSTEM_MESSAGE_MILLIS after the one before it, or after it
                // came when none is left.
                systemMessageEnd = Math.max(systemMessageEnd, SystemClock.uptimeMillis()) + SYSTEM_MESSAGE_MILLIS;
                new Handler(Looper.getMainLooper()).postAtTime(new SystemMessageTask(this,
                        firstMessage, secondMessage, thirdMessage), systemMessageEnd);
            }
            StatusLabel[] labels = {firstMessage, secondMessage, thirdMessage};
            for (int i = 0; i < labels.length && i < systemMessages.size(); i++) {
                showSystemMessage(systemMessages.get(i), labels[i]);
            }
        }
        if (response.getState() != null && response.getState() != locationState) {
            locationState = response.getState();
            if (locationState != LocationState.ACTIVE) {
                requestFightResult();
            }
        }
    }

    /**
     * A channel error shows its popup; the client then reconnects.
     */
    public boolean onError(NPError error) {
        runOnUiThread(new ShowErrorRunnable(this, error));
        return true;
    }

    // Hooks that TutorialActivity3D overrides.

    /**
     * Runs the battle's hint tasks, one at a time.
     */
    protected TaskManager taskManager;

    /**
     * Sets the battle up on the ready scene, before the channel opens: the on-screen controls.
     * The player's ship follows with the first response that describes it.
     */
    public void initGame() {
        initGui();
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        setupOrientation();
        ownPlayerId = PiratesFightApp.getInstance().getClientData().getId();
        if (getIntent().hasExtra("commands")) {
            showCommands((FightMapInfo) getIntent().getSerializableExtra("commands"));
        }
    }

    /**
     * The battle keeps the orientation it was started in while it lasts.
     */
    protected void setupOrientation() {
        setRequestedOrientation(ORIENTATION);
    }

    /**
     * The on-screen controls: the hint tasks put their pointing hand on the HUD; the frame rate
     * and ping read-outs, the player profile and the message overlay join them.
     */
    protected void initGui() {
        taskManager = new TaskManager(this);
        createControls();
        initInput();
        createOverlays();
    }

    /**
     * While set, the hint tasks run and the attack command fires; the tutorial's step 4 clears
     * both.
     */
    boolean hintsEnabled = true;
    boolean shootingEnabled = true;

    /**
     * Runs once per frame, before the frame's request is sent: the hint tasks move on.
     */
    protected void updateFrame() {
        if (hintsEnabled) {
            taskManager.update(SystemClock.elapsedRealtime());
        }
    }

    /**
     * A touch that steers the ship: the water under the screen point (x, y), or with is3D the
     * water point (x, y) itself, becomes the ship's move target.
     */
    protected void handleTouch(float x, float y, int action, boolean is3D) {
        float[] point = new float[]{x, 0f, y};
        if (is3D || waterRenderer.waterPick(point, (int) x, (int) y)) {
            moveTo(this, point[0], point[2]);
        }
    }

    /**
     * A move order was given (the move area or a tap on the water set the ship's move target): the
     * controls show it.
     */
    protected void onMoveCommand() {
        refreshControls();
    }

    /**
     * The attack command: the ship fires at its target with the chosen ammunition.
     */
    protected void onAttackCommand() {
        if (playerShip != null && !finished && shootingEnabled) {
            playerShip.fire();
        }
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

    /**
     * The session's request sender; a settings reset from the options passes it on.
     */
    public final ServerConnection settings = SessionManager.getSession();

    /**
     * The options in battle, opened by the menu command.
     */
    protected OptionsDialog options;

    /**
     * The options' dialog while it is open; a settings reset closes it before the options are
     * built again.
     */
    public Dialog settingsDialog;

    /**
     * Whether dragging up and down tilts the camera; the options' camera lock clears it.
     */
    public boolean verticalRotate = true;

    /**
     * While set, messagesListener is told when the message overlay has shown its last message.
     */
    public boolean waitingForMessages;

    public MessagesListener messagesListener;

    /**
     * The communication-error overlay, shown while the battle channel does not answer; its
     * progress bar runs progressAnimation.
     */
    public LinearLayout communicationErrorLayout;

    /**
     * The countdown dialog before an auto-fight battle: the seconds left and their text, ticked
     * once a second by countdownHandler.
     */
    public int countdown;

    public TextView countdownText;

    public Dialog countdownDialog;

    public final Handler countdownHandler = new CountdownHandler(this);

    /**
     * The teams of an auto-fight battle: the player's own (AutoFightPlayerAdapter, the player's
     * row apart) and, in autoFightList, the other.
     */
    public ListView autoFightList;

    public AutoFightAdapter autoFightAdapter;

    /**
     * Seconds the teams of an auto-fight battle are shown as it begins.
     */
    static final int COMMANDS_COUNTDOWN = 5;

    /**
     * An auto-fight battle begins with its teams (the "commands" its entry hands on) under the
     * map's title, the first team (the player's) above the second, until the countdown ends.
     */
    void showCommands(FightMapInfo map) {
        countdownDialog = new Dialog(this, R.style.MyDialog);
        countdownDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        countdownDialog.setContentView(R.layout.auto_fight_commands);
        ((TextView) countdownDialog.findViewById(R.id.simple_dialog_header)).setText(map.getMapTitle());
        countdown = COMMANDS_COUNTDOWN;
        countdownText = (TextView) countdownDialog.findViewById(R.id.timer);
        countdownText.setText(String.valueOf(countdown));
        View allies = countdownDialog.findViewById(R.id.allies);
        new AutoFightPlayerAdapter(new AutoFightCommandListener(this)).attach(this, allies, map.getCommands1().size(), map.getCommands1(), false);
        View enemies = countdownDialog.findViewById(R.id.enemies);
        autoFightList = (ListView) enemies.findViewById(R.id.list);
        autoFightAdapter = new AutoFightAdapter(new AutoFightCommandListener(this));
        autoFightAdapter.attach(this, enemies, map.getCommands2().size(), map.getCommands2(), false);
        countdownDialog.show();
        countdownHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * The battle's voice chat, joined on the channel a response names; null until then.
     */
    public Voicechat voiceChat;

    /**
     * The talk button, shown with the VOICE option.
     */
    public VoiceChatPanel voiceChatPanel;

    /**
     * The frame limit the options switch; null until the battle's overlays are built.
     */
    public FpsLimiter fpsLimiter;

    /**
     * The information messages of the responses, shown one at a time.
     */
    public MessageOverlay messageOverlay;

    /**
     * The frame rate and ping read-outs on the HUD; the options show or hide them.
     */
    private TextElement fpsLabel;

    private TextElement pingLabel;

    /**
     * The system messages' three labels under the read-outs, the oldest message on the first;
     * each message shows for SYSTEM_MESSAGE_MILLIS after the one before it goes (SystemMessageTask).
     */
    StatusLabel firstMessage, secondMessage, thirdMessage;

    static final int SYSTEM_MESSAGE_MILLIS = 3000;

    /** When the last system message shown goes (uptimeMillis). */
    private long systemMessageEnd;

    /**
     * Entries of the form name:address, listed one a line in entryListView.
     */
    private final List<String> entries = new ArrayList<String>();

    private TextView entryListView;

    /**
     * Opens the options over the battle, on the UI thread; the HUD is hidden until they close.
     */
    public void onMenuCommand() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (options == null) {
                    options = new OptionsDialog(Activity3D.this);
                }
                if (voiceChatPanel == null) {
                    voiceChatPanel = new VoiceChatPanel(Activity3D.this);
                }
                hud.setVisible(false);
                options.loadSettings();
                options.show();
            }
        });
    }

    /**
     * Joins the battle's voice channel (once) and applies the saved voice option to it.
     */
    void joinVoiceChannel(ChannelInfo channel) {
        if (voiceChat != null || !Voicechat.isSupported()) {
            return;
        }
        voiceChat = VoiceChatFactory.getVoicechat();
        voiceChat.connect(channel.getHost(), channel.getPort(), "",
                PiratesFightApp.getInstance().getClientData().getLogin(), channel.getName(),
                channel.getPassword());
        if (voiceChatPanel == null) {
            voiceChatPanel = new VoiceChatPanel(this);
        }
        updateVoiceMode();
        voiceChatPanel.update(true);
    }

    /**
     * Applies the saved voice option: the microphone is used with VOICE and VOICE_DETECTION, the
     * latter opening it on speech above the saved level.
     */
    public void updateVoiceMode() {
        if (voiceChat == null) {
            return;
        }
        SharedPreferences prefs = PiratesFightApp.getInstance().getPreferences();
        boolean detection = prefs.getBoolean(VoiceOption.VOICE_DETECTION.name(), false);
        voiceChat.useMicrophone(detection || prefs.getBoolean(VoiceOption.VOICE.name(), true));
        voiceChat.setVoiceActivityDetection(detection);
        if (detection) {
            voiceChat.setVoiceActivationLevel(prefs.getInt("voiceLevel", 0));
        }
    }

    /**
     * A new voice option starts with the microphone closed and the talk button released.
     */
    public void updateChatButtons() {
        if (voiceChat != null) {
            voiceChat.setMicState(false, true);
        }
    }

    /**
     * Builds the frame rate and ping read-outs in the HUD's top left corner, shown as the saved
     * options say (updateOverlays writes them), the system messages' labels, and the player list
     * at its top.
     */
    void createFrameInfo() {
        SharedPreferences prefs = PiratesFightApp.getInstance().getPreferences();
        float x = -GLSettings.getGLWidth() + 0.02f;
        fpsLabel = new TextElement(x, GLSettings.getGLHeight() - 0.05f, "", "arial.ttf", 0.08f,
                GuiConstants.whiteColor4, prefs.getBoolean("fpsVisible", false), 1, GuiListener.LEFT_CENTER);
        pingLabel = new TextElement(x, GLSettings.getGLHeight() - 0.15f, "", "arial.ttf", 0.08f,
                GuiConstants.whiteColor4, prefs.getBoolean("PingVisible", true), 1, GuiListener.LEFT_CENTER);
        hud.addChild(fpsLabel);
        hud.addChild(pingLabel);
        Interface labels = (Interface) hud.getObject3d();
        firstMessage = new StatusLabel(labels, GLSettings.getGLHeight() - 0.3f, 0f, 0.08f);
        secondMessage = new StatusLabel(labels, GLSettings.getGLHeight() - 0.4f, 0f, 0.08f);
        thirdMessage = new StatusLabel(labels, GLSettings.getGLHeight() - 0.5f, 0f, 0.08f);
        playerList = new PlayerListItem(this, hud, "players", 0f, GLSettings.getGLHeight(), 0.8f, 0.1f, GuiListener.CENTER, false);
    }

    /**
     * Builds this section's overlays once the scene is ready: the saved camera lock and frame
     * limit (30 a second), the frame rate and ping read-outs on the HUD, and on the UI thread the
     * player profile and the message overlay.
     */
    void createOverlays() {
        SharedPreferences prefs = PiratesFightApp.getInstance().getPreferences();
        verticalRotate = prefs.getBoolean("verticalRotate", true);
        fpsLimiter = new FpsLimiter(glsurface);
        fpsLimiter.setLimited(prefs.getBoolean("fpsLimit", true));
        createFrameInfo();
        runOnUiThread(new Runnable() {
            public void run() {
                playerActionsMenu = new UserProfilePopup(Activity3D.this);
                playerActionsMenu.inflateViews();
                playerActionsMenu.show();
                // The tutorial brings its own overlay, with its views already built.
                if (messageOverlay == null) {
                    messageOverlay = new MessageOverlay(Activity3D.this);
                    messageOverlay.createViews();
                }
                messageOverlay.attachViews();
            }
        });
    }

    /**
     * Once a frame: writes the rate of a frame that took dt ms and the player's own ping from the
     * player list, and lets a message that has been shown long enough go.
     */
    void updateOverlays(int dt) {
        if (messageOverlay != null) {
            messageOverlay.checkTimeout(SystemClock.elapsedRealtime());
        }
        if (fpsLabel.isVisible() && dt > 0) {
            fpsLabel.setText("FPS " + 1000 / dt);
        }
        if (pingLabel.isVisible()) {
            // A copy: the player list is refilled on the UI thread while frames run on the GL one.
            for (PlayerInfo player : players.toArray(new PlayerInfo[0])) {
                if (player != null && player.getId() == ownPlayerId) {
                    pingLabel.setText("ping " + player.getPing());
                }
            }
        }
    }

    public void toggleFps() {
        fpsLabel.setVisible(!fpsLabel.isVisible());
    }

    public void togglePing() {
        pingLabel.setVisible(!pingLabel.isVisible());
    }

    public void setVerticalRotate(boolean verticalRotate) {
        this.verticalRotate = verticalRotate;
    }

    /**
     * Stops or restores touch input on the battle view.
     */
    public void setInputEnabled(boolean enabled) {
        touchLocked = !enabled;
    }

    public void showSystemMessage(SystemMessage message, StatusLabel label) {
        label.setText(message.getText());
        label.setVisible(true);
    }

    public List<String> getEntries() {
        return entries;
    }

    public void removeEntry(String entry) {
        entries.remove(entry);
    }

    public TextView getEntryListView() {
        return entryListView;
    }

    /**
     * The battle is over: asks for its statistic, which StatisticsResponseHandler hands to
     * showFightResult.
     */
    void requestFightResult() {
        settings.enqueue(new ServerRequest(ServerConnection.gameStatisticUrl,
                new ClientGameStatisticRequest(), ClientGameStatisticResponse.class,
                new StatisticsResponseHandler(this)));
    }

    /**
     * Shows the fight result for the players' frags, building it the first time.
     */
    void showFightResult(List frags) {
        if (fightResultPanel == null) {
            fightResultPanel = new FightResultPanel(this, hud, players);
            fightResultPanel.createView();
            fightResultPanel.show();
        }
        fightResultPanel.setBattleMode(
                preferences.getInt("LocationType", 0) == LocationType.PvE.ordinal() ? "PvE" : "PvP");
        fightResultPanel.updateFrags(frags);
        fightResultPanel.setLocationState(locationState);
        fightResultPanel.showResult();
    }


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
     * The back key and the HUD's BackButton ask whether to leave: leaving sends leave-game and
     * returns to the main screen (LeaveGameClickListener), staying and closing keep the battle.
     */
    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);
        ((TextView) dialog.findViewById(R.id.title)).setText(R.string.leaveBattle);
        dialog.findViewById(R.id.yes).setOnClickListener(new LeaveGameClickListener(this, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new DismissOnClickListener(this, dialog));
        dialog.findViewById(R.id.close).setOnClickListener(new DismissOnClickListener(this, dialog));
        dialog.setOnCancelListener(new DismissOnClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Closes the channel, leaves the voice channel and goes back to the main screen.
     */
    public void exitBattle() {
        finished = true;
        if (connection != null) {
            connection.close();
        }
        if (voiceChat != null) {
            voiceChat.disconnect();
        }
        startActivity(new Intent(this, TabsMainActivity.class));
        finish();
    }

    @Override
    public void shutdown() {
        if (connection != null) {
            connection.close();
        }
        if (battle != null) {
            battle.stop(true);
        }
        if (touchFeedback != null) {
            touchFeedback.release();
            touchFeedback = null;
        }
    }
}
