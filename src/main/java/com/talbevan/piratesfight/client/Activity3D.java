package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvovia.np.client.ResponseListener;
import com.obvovia.np.client.listener.NPError;
import com.obvovia.np.client.listener.NPErrorListener;
import com.rensabex.glsettings.GLSettings;
import com.talbevan.pirates.engine.PiratesActivity;
import com.talbevan.piratesfight.client.adapters.AutoFightAdapter;
import com.talbevan.piratesfight.client.audio.SoundController;
import com.talbevan.piratesfight.client.audio.SoundLoader;
import com.talbevan.piratesfight.client.audio.SoundManager;
import com.talbevan.piratesfight.client.bean.LocationState;
import com.talbevan.piratesfight.client.bean.LocationType;
import com.talbevan.piratesfight.client.bean.client.ClientGameStatisticRequest;
import com.talbevan.piratesfight.client.bean.client.ClientGameStatisticResponse;
import com.talbevan.piratesfight.client.bean.game.ChannelInfo;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.bean.game.PlayerInfo;
import com.talbevan.piratesfight.client.bean.game.SystemMessage;
import com.talbevan.piratesfight.client.gui.Container;
import com.talbevan.piratesfight.client.gui.GuiConstants;
import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.StatusLabel;
import com.talbevan.piratesfight.client.gui.TextElement;
import com.talbevan.piratesfight.client.gui.options.FightResultPanel;
import com.talbevan.piratesfight.client.gui.options.MessageOverlay;
import com.talbevan.piratesfight.client.gui.options.MessagesListener;
import com.talbevan.piratesfight.client.gui.options.OptionsDialog;
import com.talbevan.piratesfight.client.gui.options.UserProfilePopup;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.piratesfight.client.support.SessionManager;
import com.talbevan.piratesfight.client.support.VoiceChatFactory;
import com.talbevan.piratesfight.client.voice.VoiceOption;
import com.talbevan.warships.PiratesFightApp;
import com.teamspeak.ts.Voicechat;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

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
     * Players of the battle in the order of the last response's player list (the rows of the
     * player lists).
     */
    public final List<PlayerInfo> players = new ArrayList<PlayerInfo>();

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
            players.clear();
            for (Object o : response.getPlayerInfos()) {
                players.add((PlayerInfo) o);
            }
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
            }
        }
        if (response.getState() != null && response.getState() != locationState) {
            locationState = response.getState();
            if (locationState != LocationState.ACTIVE) {
                requestFightResult();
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
     * The communication-error overlay and the animation of its progress bar.
     */
    public LinearLayout communicationErrorLayout;

    public AnimationDrawable progressAnimation;

    /**
     * The countdown dialog before an auto-fight battle: the seconds left and their text, ticked
     * once a second by countdownHandler.
     */
    public int countdown;

    public TextView countdownText;

    public Dialog countdownDialog;

    public final Handler countdownHandler = new CountdownHandler(this);

    /**
     * The teams of an auto-fight battle.
     */
    public ListView autoFightList;

    public AutoFightAdapter autoFightAdapter;

    /**
     * The HUD's damage figure for the chosen ammunition and the row it sits in.
     */
    public TextElement damageText;

    public Container damagePanel;

    /**
     * The battle's voice chat, joined on the channel a response names; null until then.
     */
    public Voicechat voiceChat;

    /**
     * The talk button, shown with the VOICE option.
     */
    public VoiceChatPanel voiceChatPanel;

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
     * options say; updateOverlays writes them.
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
    }

    /**
     * Builds this section's overlays once the scene is ready: the frame rate and ping read-outs on
     * the HUD, and on the UI thread the player profile and the message overlay.
     */
    void createOverlays() {
        createFrameInfo();
        runOnUiThread(new Runnable() {
            public void run() {
                playerActionsMenu = new UserProfilePopup(Activity3D.this);
                playerActionsMenu.inflateViews();
                playerActionsMenu.show();
                messageOverlay = new MessageOverlay(Activity3D.this);
                messageOverlay.createViews();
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
                if (player.getId() == ownPlayerId) {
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

    public void setViewVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public void showSystemMessage(SystemMessage message, StatusLabel label) {
        label.setText(message.getText());
        label.setVisible(true);
    }

    public SoundController getSoundController() {
        return SoundManager.getInstance();
    }

    public void playSound(SoundLoader sound, float volume) {
        getSoundController().playEffect(sound, volume);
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
