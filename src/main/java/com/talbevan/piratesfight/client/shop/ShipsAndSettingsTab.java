/*
 * Runs one tab of the main screen. It shows the player's currencies, a horizontal strip of owned
 * ships, the stats of the selected ship, a settings page that reads and writes preferences, ship
 * info sub-panels for base stats, modules and magic, and an upgrade tree that is loaded from the
 * server for a chosen module slot. Construction calls initHandler, which calls setUpViews, which
 * binds each group of views in a fixed order; onShow then resets the panels and applies any
 * pending open requests. Every refresh reads the current ship from ClientData's ship list at the
 * index stored in ClientUtils, so changing that index (selectShip) changes what each panel shows.
 * Click and touch listener objects receive this panel and call its package-private methods, and
 * server calls go through requestSender with callback objects.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.rensabex.gles20.activity.StereoManager;
import com.teamspeak.ts.Voicechat;
import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.BattleState;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.ServerRequest;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.activity.tabs.shop.ShipModelHolder;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.client.News;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionRequest;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;
import com.talbevan.piratesfight.client.bean.progress.ProgressAction;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionRequest;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;
import com.talbevan.piratesfight.client.bean.progress.Tree;
import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.progress.TreeItemStatus;
import com.talbevan.piratesfight.client.bean.tabs.market.ArmorGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicToShip;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;
import com.talbevan.piratesfight.client.bean.tabs.market.SailGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.support.NewsStore;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.piratesfight.client.voice.VoiceOption;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

import java.util.List;

/**
 * Fields such as app, preferences, activity, inflater, rootView, requestSender, resourcesDir,
 * decimalFormat, soundMeter, titleView, subtitleView, iconView, headerView and headerContainer are
 * used here without being declared, so they are inherited from BasePanel.
 */
public class ShipsAndSettingsTab extends BasePanel {

    /**
     * Holds, in order, the owned ship items each followed by a separator, then the add-ship slots,
     * then the empty filler slots; rebuildShipList empties and refills it on every call.
     */
    private LinearLayout shipsContainer;
    View downMenu;
    /**
     * The strip item currently drawn as selected, with its menu_down_back overlay hidden.
     * rebuildShipList sets it when a ship's id matches the current ship, and selectShip
     * dereferences it, so rebuildShipList must have run and found a match before any selection
     * click.
     */
    private View selectedShipView = null;

    /**
     * Receives the delayed messages 1, DIALOG_NOT_COMPLETE_LOCATION and DIALOG_PVP_FINISH posted
     * by setUpViews and onShow; resetSettings also removes soundMeterRunnable from it.
     */
    Handler handler;
    /**
     * Set only when ClientData reports at least one news item; showStartupDialogs reads it and
     * then sets it to null, so it holds data only between setUpViews and that call.
     */
    private List<News> newsList;

    private View battleButton;
    private TextView goldText;
    private TextView silverText;
    private TextView experienceText;

    /**
     * Filled by refreshShipInfo for the ship at the current index; each is overwritten on every
     * refresh.
     */
    private TextView shipTitleText;
    private TextView shipExperienceText;
    private ImageView shipLevelImage;
    private TextView shipHitsText;
    private TextView shipSpeedText;
    private TextView shipFlexibilityText;
    private TextView shipBoardingText;
    private TextView shipCannonDamageText;

    //------- Settings -------//
    ImageView cameraHorizontalCheck;
    /**
     * Each settings check is an ImageView that shows the save_selected drawable when its option is
     * on and save_unselected when off, rather than a real CheckBox.
     */
    ImageView cameraVerticalCheck;
    ImageView soundOnCheck;
    /**
     * The stereo rows are made visible only when StereoManager.is3Davailable() is true; row 3
     * additionally needs stereo3DOn.
     */
    private TableRow stereoRow1;
    private TableRow stereoRow2;
    TableRow stereoRow3;
    ImageView lockCameraCheck;
    ImageView stereo3DCheck;
    private SeekBar stereo3DLevelBar;
    ImageView fpsVisibleCheck;
    ImageView fpsLimitCheck;
    ImageView waterReflectionCheck;
    ImageView pingVisibleCheck;
    ImageView microVisibleCheck;
    ImageView speechTextCheck;
    ImageView voiceCheck;
    ImageView voiceDetectionCheck;
    ImageView inviteFriendsCheck;
    /**
     * The low and max traffic checks are painted as opposites from the single ConnectionUdpTraffic
     * preference, so exactly one of them shows as selected after bindSettingsViews.
     */
    ImageView lowTrafficCheck;
    ImageView maxTrafficCheck;
    private TextView defaultSettingsButton;
    /**
     * Shown or hidden by onShow according to voiceDetectionOn, and hidden by resetSettings.
     */
    LinearLayout voiceDetectionBars;
    /**
     * soundMeterBar is bound here for use by soundMeterRunnable; resetSettings stops soundMeter
     * and unschedules that runnable.
     */
    ProgressBar soundMeterBar;
    private SeekBar voiceBarLevelBar;
    SeekBar soundLevelBar;
    ImageView enhancedGraphicsCheck;

    /**
     * These flags mirror preferences; bindSettingsViews overwrites every initial value below, so
     * the initializers matter only until that call, which runs from the constructor.
     */
    boolean verticalRotate;
    boolean cameraInverseHorizontal = false;
    boolean cameraInverseVertical = false;
    boolean soundOn = false;
    boolean stereo3DOn = false;

    boolean fpsVisible = false;
    boolean fpsLimit = true;
    boolean waterReflection = false;
    boolean pingVisible = false;
    /**
     * Mirrors the VoiceOption.OFF preference and drives microVisibleCheck. When Voicechat is not
     * supported it also decides the forced speech-text value in bindSettingsViews.
     */
    boolean offSetting = false;
    boolean speechTextOn = false;
    boolean voiceOn = false;
    boolean voiceDetectionOn = false;
    boolean enhancedGraphicsOn = false;

    /**
     * Message codes passed to handler.sendEmptyMessageDelayed from onShow; message 1 is posted
     * from setUpViews.
     */
    private static final int DIALOG_NOT_COMPLETE_LOCATION = 2;
    private static final int DIALOG_PVP_FINISH = 3;

    /**
     * All views are bound inside the constructor through initHandler, so rootView must already
     * contain the inflated layout when this panel is created.
     */
    public ShipsAndSettingsTab(TabsMainActivity activity, View rootView) {
        super(activity, rootView);
        initHandler();
    }

    /**
     * The handler is created before setUpViews because setUpViews may post a delayed message to it
     * when news is pending.
     */
    private void initHandler() {
        handler = new SettingsHandler(this);

        setUpViews();
    }

    /**
     * Order matters: bindMenuViews binds shipsContainer and the stat texts that its own
     * refreshShipInfo call and rebuildShipList use, and bindShipInfoModules binds
     * modificationsScroll, which later panel methods dereference.
     */
    public void setUpViews() {
        bindMenuViews();
        bindSettingsViews();
        rebuildShipList();
        bindShipInfoViews();
        bindShipInfoStats();
        bindShipInfoModules();
        bindMagicViews();

        // The ClientData instance is read from app on each call rather than cached in a field.
        ClientData clientData = app.getClientData();

        // One-time step guarded by the checkConvertNews preference: the stored news is cleared and
        // the flag set to true, so later launches skip the clear.
        if (!preferences.getBoolean("checkConvertNews", false)) {
            new NewsStore(activity).clear();
            PreferencesHelper.putValue("checkConvertNews", true);
        }
        // News is shown only when the list is non-null and non-empty; message 1 is posted 1500 ms
        // later, giving the screen time to appear before the dialog.
        if (clientData.getNewsList() != null && !clientData.getNewsList().isEmpty()) {
            newsList = clientData.getNewsList();
            handler.sendEmptyMessageDelayed(1, 1500);
        }

    }

    /**
     * Binds the top bar, the currency texts, the ship stat texts, the ship strip and the bottom
     * menu, then fills the stats of the current ship.
     */
    private void bindMenuViews() {
        ClientData clientData = app.getClientData();

        mainView = findView(R.id.main);
        shipInfoView = findView(R.id.ship_info);
        settingsView = findView(R.id.settings);

        // The battle button hands control to ProceedClickListener with this panel.
        battleButton = findView(R.id.battle);
        battleButton.setOnClickListener(new ProceedClickListener(this));

        goldText = (TextView) findView(R.id.gold);
        silverText = (TextView) findView(R.id.silver);
        experienceText = (TextView) findView(R.id.client_exp);
        // Pearls are shown in the gold text and coins in the silver text; refreshMoney repeats
        // these three assignments on every onShow.
        goldText.setText(String.valueOf(clientData.getPearls()));
        silverText.setText(String.valueOf(clientData.getCoins()));
        experienceText.setText(String.valueOf(clientData.getFreeExperience()));

        // The title, experience and level views are filled by refreshShipInfo.
        shipTitleText = (TextView) findView(R.id.titleShip);
        shipExperienceText = (TextView) findView(R.id.expQuantity);
        shipLevelImage = (ImageView) findView(R.id.shipLevel);

        shipHitsText = (TextView) findView(R.id.ship_hits);
        shipSpeedText = (TextView) findView(R.id.ship_speed);
        shipFlexibilityText = (TextView) findView(R.id.ship_flexibility);
        shipBoardingText = (TextView) findView(R.id.ship_boarding);
        shipCannonDamageText = (TextView) findView(R.id.ship_cannons_damage);

        shipsContainer = (LinearLayout) findView(R.id.ships);
        shipsArrowRightNav = findView(R.id.arrowRightShips);
        shipsArrowRightNav.setOnClickListener(new ShipsArrowRightClickListener(this));
        shipsArrowRightTap = findView(R.id.arrowRightShips);
        shipsArrowRightTap.setOnClickListener(new ShipsArrowRightClickListener(this));
        shipsScroller = (HorizontalScrollView) findView(R.id.shipsScroller);
        shipsScroller.setOnTouchListener(new NoOpTouchListener(this));

        // ShowPanelClickListener opens the ship info panel; clickShipInfoButton triggers it
        // programmatically through performClick.
        shipInfoButton = findView(R.id.go_to_ship_info);
        shipInfoButton.setOnClickListener(new ShowPanelClickListener(this));

        // downMenu is hidden elsewhere and restored to visible by hideShipInfoPanels and by the
        // settings branch of onBackPressed.
        downMenu = findView(R.id.downMenu);
        settingsIcon = findView(R.id.settings_icon);
        settingsIcon.setOnClickListener(new SettingsIconClickListener(this));
        zoomOutView = findView(R.id.zoom_out_view);
        zoomOut = findView(R.id.zoom_out);
        zoomOut.setOnClickListener(new OpenPanelClickListener(this));
        zoomIcon = findView(R.id.zoom_icon);
        zoomIcon.setOnClickListener(new ZoomIconClickListener(this));

        // Called last because it writes to the stat views bound above; calling it earlier would
        // hit null fields.
        refreshShipInfo();
    }


    /**
     * Loads each setting from preferences into its field, binds the settings views, paints each
     * check from its field and attaches a touch or click listener. The listeners receive this
     * panel and update its package-private fields and views.
     */
    final void bindSettingsViews() {
        // Preference keys are case-sensitive strings, for example "Stereo3DOn" and "PingVisible",
        // and must match the keys the listeners write. Defaults here differ from some field
        // initializers: pingVisible defaults to true here although the field starts false.
        cameraInverseHorizontal = preferences.getBoolean("cameraInverseHorizontal", false);
        cameraInverseVertical = preferences.getBoolean("cameraInverseVertical", false);
        soundOn = preferences.getBoolean("soundOn", true);
        stereo3DOn = preferences.getBoolean("Stereo3DOn", false);
        fpsVisible = preferences.getBoolean("fpsVisible", false);
        fpsLimit = preferences.getBoolean("fpsLimit", true);
        waterReflection = preferences.getBoolean("waterReflection", false);
        pingVisible = preferences.getBoolean("PingVisible", true);
        verticalRotate = preferences.getBoolean("verticalRotate", true);
        // The voice keys are the names of VoiceOption constants, so renaming a constant changes
        // the stored key and old values are no longer read.
        offSetting = preferences.getBoolean(VoiceOption.OFF.name(), false);
        speechTextOn = preferences.getBoolean(VoiceOption.SPEECH_TEXT.name(), false);
        // Three cases: with Voicechat supported, the voice and detection flags are read; without
        // it and OFF false, speech text is forced on and saved; without it and OFF true, speech
        // text is forced off and saved. Example: unsupported device, OFF false, stored speech text
        // false, ends with speechTextOn true written back.
        if(Voicechat.isSupported()) {
            voiceOn = preferences.getBoolean(VoiceOption.VOICE.name(), true);
            voiceDetectionOn = preferences.getBoolean(VoiceOption.VOICE_DETECTION.name(), false);
        } else if(!offSetting) {
            PreferencesHelper.putValue(VoiceOption.SPEECH_TEXT.name(), true);
            speechTextOn = true;
        } else {
            PreferencesHelper.putValue(VoiceOption.SPEECH_TEXT.name(), false);
            speechTextOn = false;
        }
        enhancedGraphicsOn = preferences.getBoolean("enhancedGraphics", false);

        // SwitchDefaultsClickListener is attached to the default settings button; resetSettings
        // clears the voice options.
        defaultSettingsButton = (TextView) findView(R.id.defaultSettings);
        defaultSettingsButton.setOnClickListener(new SwitchDefaultsClickListener(this));

        cameraHorizontalCheck = (ImageView) findView(R.id.checkBoxCameraHorizontalOrientation);
        cameraVerticalCheck = (ImageView) findView(R.id.checkBoxCameraVerticalOrientation);
        soundOnCheck = (ImageView) findView(R.id.checkBoxSoundOn);
        stereoRow1 = (TableRow) findView(R.id.stereoTableRow1);
        stereoRow2 = (TableRow) findView(R.id.stereoTableRow2);
        stereoRow3 = (TableRow) findView(R.id.stereoTableRow3);
        lockCameraCheck = (ImageView) findView(R.id.lockCamera);
        stereo3DCheck = (ImageView) findView(R.id.checkBoxStereo3DOn);
        stereo3DLevelBar = (SeekBar) findView(R.id.stereo3DLevel);
        fpsVisibleCheck = (ImageView) findView(R.id.checkBoxFpsVisible);
        fpsLimitCheck = (ImageView) findView(R.id.checkBoxFpsLimit);
        waterReflectionCheck = (ImageView) findView(R.id.checkBoxWaterReflection);
        pingVisibleCheck = (ImageView) findView(R.id.checkBoxPingVisible);
        microVisibleCheck = (ImageView) findView(R.id.checkBoxMicroVisible);
        speechTextCheck = (ImageView) findView(R.id.checkBoxSpeechText);
        voiceCheck = (ImageView) findView(R.id.checkBoxVoice);
        voiceDetectionCheck = (ImageView) findView(R.id.checkBoxVoiceDetection);
        // On devices without voice support the two voice checks are disabled; voiceOn and
        // voiceDetectionOn then keep their field initializers of false.
        if(!Voicechat.isSupported()) {
            voiceCheck.setEnabled(false);
            voiceDetectionCheck.setEnabled(false);
        }
        voiceDetectionBars = (LinearLayout) findView(R.id.voiceDetectionBars);
        soundMeterBar = (ProgressBar) findView(R.id.soundMeterBar);
        voiceBarLevelBar = (SeekBar) findView(R.id.voiceBarLevel);
        // voiceBarLevelBar gets its change listener here, while soundLevelBar and stereo3DLevelBar
        // get none in this panel.
        voiceBarLevelBar.setOnSeekBarChangeListener(new VoiceLevelSeekListener(this));
        soundLevelBar = (SeekBar) findView(R.id.soundLevel);
        enhancedGraphicsCheck = (ImageView) findView(R.id.checkBoxEnhancedGraphics);

        // Each block below follows one pattern: the selected drawable for true, the unselected
        // drawable for false, then a listener that receives this panel.
        if (cameraInverseHorizontal) {
            cameraHorizontalCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
        } else {
            cameraHorizontalCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        }
        cameraHorizontalCheck.setOnTouchListener(new CameraHorizontalInverseTouchListener(this));

        if (cameraInverseVertical) {
            cameraVerticalCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
        } else {
            cameraVerticalCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        }
        cameraVerticalCheck.setOnTouchListener(new CameraVerticalInverseTouchListener(this));

        // When sound is off the level bar is hidden here; when it is on, this code leaves its
        // visibility as the layout set it.
        if (soundOn) {
            soundOnCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
        } else {
            soundOnCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
            soundLevelBar.setVisibility(View.GONE);
        }
        soundOnCheck.setOnTouchListener(new SoundToggleTouchListener(this));

        // When 3D is unavailable this block is skipped entirely, so the stereo rows keep their
        // layout visibility and stereo3DCheck receives no listener.
        if (StereoManager.is3Davailable()) {
            stereoRow1.setVisibility(View.VISIBLE);
            stereoRow2.setVisibility(View.VISIBLE);

            if (stereo3DOn) {
                stereo3DCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                stereoRow3.setVisibility(View.VISIBLE);
            } else {
                stereo3DCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                stereoRow3.setVisibility(View.GONE);
            }
            stereo3DCheck.setOnTouchListener(new Stereo3DToggleListener(this));
        }
        // The lock-camera check is inverted: it shows selected when verticalRotate is false, so a
        // stored true leaves the camera unlocked.
        lockCameraCheck.setImageDrawable(SoftResources.get(verticalRotate ? R.drawable.save_unselected
                : R.drawable.save_selected));
        lockCameraCheck.setOnClickListener(new VerticalRotateListener(this));

        if (fpsVisible) {
            fpsVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
        } else {
            fpsVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        }
        fpsVisibleCheck.setOnTouchListener(new FpsVisibleToggleListener(this));
        if (fpsLimit) {
            fpsLimitCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
        } else {
            fpsLimitCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        }
        fpsLimitCheck.setOnTouchListener(new FpsLimitToggleListener(this));

        if (waterReflection) {
            waterReflectionCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
        } else {
            waterReflectionCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        }
        waterReflectionCheck.setOnTouchListener(new WaterReflectionToggleListener(this));

        if (pingVisible) {
            pingVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
        } else {
            pingVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        }
        pingVisibleCheck.setOnTouchListener(new PingVisibleToggleListener(this));

        // microVisibleCheck shows the OFF option, not a microphone flag: selected when offSetting
        // is true.
        if (offSetting) {
            microVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
        } else {
            microVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        }
        microVisibleCheck.setOnTouchListener(new SoundOffListener(this));

        if (speechTextOn) {
            speechTextCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
        } else {
            speechTextCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        }
        speechTextCheck.setOnTouchListener(new SpeechTextListener(this));

        if (voiceOn) {
            voiceCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
        } else {
            voiceCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        }
        voiceCheck.setOnTouchListener(new VoiceListener(this));

        // voiceDetectionCheck gets only a listener here; its drawable, together with voiceCheck's,
        // is painted again on each onShow from the preferences.
        voiceDetectionCheck.setOnTouchListener(new VoiceDetectionListener(this));

        if (enhancedGraphicsOn) {
            enhancedGraphicsCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
        } else {
            enhancedGraphicsCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        }
        enhancedGraphicsCheck.setOnTouchListener(new EnhancedGraphicsToggleListener(this));

        // The invite-friends check is not painted from preferences; requestInviteFriends asks the
        // server and SettingsInviteFriendsCallback receives the answer.
        inviteFriendsCheck = (ImageView) findView(R.id.checkBoxInviteFriends);
        requestInviteFriends();
        inviteFriendsCheck.setOnTouchListener(new SelectableToggleListener(this));

        // The stored value defaults to true. Example: true paints lowTraffic unselected and
        // maxTraffic selected; false paints the reverse. setSelected mirrors the same state onto
        // each view so listeners can read it back.
        boolean isLowTraffic = preferences.getBoolean("ConnectionUdpTraffic", true);
        lowTrafficCheck = (ImageView) findView(R.id.lowTraffic);
        lowTrafficCheck.setImageDrawable(SoftResources.get(isLowTraffic ? R.drawable.save_unselected : R.drawable.save_selected));
        lowTrafficCheck.setSelected(!isLowTraffic);
        lowTrafficCheck.setOnTouchListener(new UdpTrafficOffListener(this));

        maxTrafficCheck = (ImageView) findView(R.id.maxTraffic);
        maxTrafficCheck.setImageDrawable(SoftResources.get(!isLowTraffic ? R.drawable.save_unselected : R.drawable.save_selected));
        maxTrafficCheck.setSelected(isLowTraffic);
        maxTrafficCheck.setOnTouchListener(new UdpTrafficOnListener(this));
    }


    /**
     * If the player is in a fleet the battle opens directly with both flags true; otherwise the
     * progress indicator is shown and the UI helper starts a game.
     */
    final void startBattle() {
        if (PiratesFightApp.getInstance().getClientData().getFleetInfo().isInFleet()) {
            activity.openBattle(true, true);
        } else {
            activity.setProgressVisible(true);
            activity.getUiHelper().startGame(activity);
        }
    }

    /**
     * Fills the main stat texts from the ship at ClientUtils.getShipIndex(); the index must be
     * valid for the ship list or get throws.
     */
    public void refreshShipInfo() {
        ClientData clientData = app.getClientData();
        Ship ship = clientData.getShipList().get(ClientUtils.getShipIndex());

        shipTitleText.setText(ship.getShipName());

        // Only levels 1 to 10 have drawables; any other level leaves the previous image in place.
        switch (ship.getLevel()) {
            case 1:
                shipLevelImage.setImageDrawable(SoftResources.get(R.drawable.lvl_1));
                break;
            case 2:
                shipLevelImage.setImageDrawable(SoftResources.get(R.drawable.lvl_2));
                break;
            case 3:
                shipLevelImage.setImageDrawable(SoftResources.get(R.drawable.lvl_3));
                break;
            case 4:
                shipLevelImage.setImageDrawable(SoftResources.get(R.drawable.lvl_4));
                break;
            case 5:
                shipLevelImage.setImageDrawable(SoftResources.get(R.drawable.lvl_5));
                break;
            case 6:
                shipLevelImage.setImageDrawable(SoftResources.get(R.drawable.lvl_6));
                break;
            case 7:
                shipLevelImage.setImageDrawable(SoftResources.get(R.drawable.lvl_7));
                break;
            case 8:
                shipLevelImage.setImageDrawable(SoftResources.get(R.drawable.lvl_8));
                break;
            case 9:
                shipLevelImage.setImageDrawable(SoftResources.get(R.drawable.lvl_9));
                break;
            case 10:
                shipLevelImage.setImageDrawable(SoftResources.get(R.drawable.lvl_10));
                break;
            default:
                break;
        }
        shipExperienceText.setText(String.valueOf(ship.getShipExperience()));

        shipHitsText.setText(String.valueOf(ship.getMaxHealth()));

        // Scans every ShipGoods and keeps the boardingHit of the last one whose id equals the
        // ship's goods id; with no match the value stays 0.
        int boardingHit = 0;
        List<ShipGoods> ships = MarketUtils.getShipGoodsList();
        for (ShipGoods ship2 : ships) {
            boardingHit = (ship2.getId() == ship.getIdGoods()) ? ship2.getBoardingHit() : boardingHit;
        }

        shipSpeedText.setText(String.valueOf(ship.getMaxSpeed()));

        // The shown damage is a range from one cannon to all cannons of the strongest slot.
        // Example: damage 12 and count 4 gives "12-48"; count 1 gives "12". With no cannon
        // installed the text keeps its previous value.
        CannonGoods cannonWithMaxDamage = ship.getCannonWithMaxDamage();
        if (cannonWithMaxDamage != null) {
            if (cannonWithMaxDamage.getCount() == 1) {
                shipCannonDamageText.setText(String.valueOf(cannonWithMaxDamage.getDamage() * cannonWithMaxDamage.getCount()));
            } else {
                shipCannonDamageText.setText(String.valueOf(cannonWithMaxDamage.getDamage() + "-" + cannonWithMaxDamage.getDamage() * cannonWithMaxDamage.getCount()));
            }
        }

        shipFlexibilityText.setText(String.valueOf(ship.getFlexibility()));

        // Total boarding is the sail's bonus plus boardingHit plus the bonus of each installed
        // bow, board and fodder cannon. Example: sail 5, boardingHit 10, bow 2, no board cannon,
        // fodder 3 gives 20.
        int boarding = ship.getSailGoods().getmBoarding() + boardingHit;

        CannonGoods bowCanon = ship.getCannonBowGoods();
        CannonGoods boardingCanon = ship.getCannonBoardGoods();
        CannonGoods cannonFodder = ship.getCannonFodderGoods();

        // Each cannon slot may be empty, so a null check guards each addition; the sail is read
        // without a check.
        boarding = (bowCanon != null) ? boarding + bowCanon.getmBoarding() : boarding;
        boarding = (boardingCanon != null) ? boarding + boardingCanon.getmBoarding() : boarding;
        boarding = (cannonFodder != null) ? boarding + cannonFodder.getmBoarding() : boarding;

        shipBoardingText.setText(String.valueOf(boarding));

    }


    /**
     * Stores the new index in ClientUtils first so that loadShipModels and refreshShipInfo read
     * the new ship. The old item is deselected and its overlay shown, then the new item is
     * selected and its overlay hidden.
     */
    public void selectShip(View shipView, Ship ship, int shipIndex) {
        ClientUtils.setShipIndex(shipIndex);
        selectedShipView.setSelected(false);
        selectedShipView.findViewById(R.id.menu_down_back).setVisibility(View.VISIBLE);
        shipView.setSelected(true);
        selectedShipView = shipView;
        selectedShipView.findViewById(R.id.menu_down_back).setVisibility(View.INVISIBLE);
        loadShipModels(ship);
        refreshShipInfo();
    }


    public void rebuildShipList() {
        // All previous items are removed first, so calling this repeatedly (setUpViews and each
        // onShow) does not duplicate items.
        shipsContainer.removeAllViews();
        ClientData clientData = app.getClientData();
        Ship currentShip = clientData.getShipList().get(ClientUtils.getShipIndex());
        // The 3D surface is pointed at the current ship's models each time the strip is rebuilt.
        loadShipModels(currentShip);
        List<Ship> availableShips = clientData.getShipList();
        // Each item is one sixth of the screen width, so six items fill the visible strip; 1200 px
        // gives 200 px items. rootView must already be laid out, because getWidth returns 0
        // before layout.
        shipItemWidth = rootView.getWidth() / 6;
        // Counts only owned ships; add-ship and filler slots and separators are not included.
        shipsTotalWidth = shipItemWidth * availableShips.size();

        for (int i = 0; i < availableShips.size(); i++) {
            final Ship ship = availableShips.get(i);
            final View shipView = inflater.inflate(R.layout.ship_item, shipsContainer, false);
            ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(shipItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            shipView.setLayoutParams(lp);
            final int shipIndex = i;
            shipView.setOnClickListener(new ShipSelectClickListener(this, shipView, ship, shipIndex, clientData));

            // Items are matched by ship id, not by list position. selectedShipOffset is item width
            // times index, for example 200 * 3 = 600 for the fourth ship.
            if (ship.getId() == currentShip.getId()) {
                shipView.setSelected(true);
                selectedShipView = shipView;
                selectedShipView.findViewById(R.id.menu_down_back).setVisibility(View.INVISIBLE);
                selectedShipOffset = shipItemWidth * shipIndex;
            }
            ImageView shipIcon = (ImageView) shipView.findViewById(R.id.ship_img);
            ImageView shipLevelIcon = (ImageView) shipView.findViewById(R.id.ship_lvl);
            ImageView shipTypeIcon = (ImageView) shipView.findViewById(R.id.ship_type);
            View firstWinView = shipView.findViewById(R.id.firstWin);
            // The firstWin badge is shown when the ship's isFirstWin() returns false; otherwise it
            // keeps the layout's visibility.
            if (!ship.isFirstWin()) {
                firstWinView.setVisibility(View.VISIBLE);
            }
            TextView shipTitle = (TextView) shipView.findViewById(R.id.shipTitle);
            // Icons, level badge and picture come from the market ShipGoods record for this ship;
            // findGoods must return one, since it is dereferenced right after.
            ShipGoods shipGoods = (ShipGoods) MarketUtils.findGoods(ship.getIdGoods(), GoodsType.SHIPS);
            setShipIcons(shipGoods, shipTypeIcon, shipLevelIcon);
            shipTitle.setText(ship.getShipName());

            shipIcon.setBackgroundDrawable(SoftResources.get(resourcesDir + "/" + shipGoods.getPictureId()));

            shipsContainer.addView(shipView);
            // A separator follows each owned ship, and only owned ships; slots added later get
            // none.
            View separatorView = inflater.inflate(R.layout.view_separator, shipsContainer, false);
            shipsContainer.addView(separatorView);
        }

        // One add-ship slot per free place below the limit; each opens the buy confirmation
        // through ConfirmClickListener. Example: 3 ships and a limit of 5 give 2 add slots.
        for (int i = availableShips.size(); i < clientData.getShipLimit(); i++) {
            final View addShipView = inflater.inflate(R.layout.ship_item, shipsContainer, false);

            addShipView.setOnClickListener(new ConfirmClickListener(this));
            ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(shipItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            addShipView.setLayoutParams(lp);
            addShipView.findViewById(R.id.exp_icon).setVisibility(View.GONE);
            ImageView shipIcon = (ImageView) addShipView.findViewById(R.id.ship_img);
            shipIcon.setBackgroundDrawable(SoftResources.get(R.drawable.add_ship));
            shipsContainer.addView(addShipView);
        }
        // Filler slots pad the strip to six places. Example: limit 4 adds slots at places 4 and 5,
        // so two; a limit of 6 or more skips this loop and the next check adds exactly one.
        for (int i = clientData.getShipLimit(); i < 6; i++) {
            addEmptyShipSlot(shipItemWidth);
        }
        if (clientData.getShipLimit() >= 6) {
            addEmptyShipSlot(shipItemWidth);
        }

    }

    /**
     * Builds a confirmation dialog; the yes button goes to BuyShipYesListener, and close and no
     * each get their own listener with the dialog so they can dismiss it.
     */
    final void showBuyShipDialog() {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);

        dialog.findViewById(R.id.close).setOnClickListener(new ShipsTabConfirmCloseListener(this, dialog));

        TextView confirmTitle = (TextView) dialog.findViewById(R.id.title);
        confirmTitle.setText(activity.getString(R.string.buyNewShip));

        dialog.findViewById(R.id.yes).setOnClickListener(new BuyShipYesListener(this, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new ShipsTabConfirmNoListener(this, dialog));

        // A dialog shown on a finishing activity fails on Android, so the show is skipped in that
        // case; the dialog object is then simply dropped.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Adds one filler item of the given width with the plus picture and the experience icon
     * hidden; ResetClickListener handles its click.
     */
    private void addEmptyShipSlot(int width) {
        final View emptyShipView = inflater.inflate(R.layout.ship_item, shipsContainer, false);
        emptyShipView.setOnClickListener(new ResetClickListener(this));

        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyShipView.setLayoutParams(lp);
        View expIcon = emptyShipView.findViewById(R.id.exp_icon);
        expIcon.setVisibility(View.GONE);
        ImageView shipIcon = (ImageView) emptyShipView.findViewById(R.id.ship_img);
        shipIcon.setBackgroundDrawable(SoftResources.get(R.drawable.add_ship_plus));

        shipsContainer.addView(emptyShipView);
    }

    /**
     * Uses the market record's type and level, whereas refreshShipInfo uses the Ship's own level;
     * any type or level outside the cases leaves the image unchanged.
     */
    private void setShipIcons(ShipGoods shipGoods, ImageView shipTypeIcon, ImageView shipLevelIcon) {
        switch (shipGoods.getShipType()) {
            case LIGHT:
                shipTypeIcon.setImageDrawable(SoftResources.get(R.drawable.tree_light_ship));
                break;
            case ARTILLERY:
                shipTypeIcon.setImageDrawable(SoftResources.get(R.drawable.tree_canonir_ship));
                break;
            case MIDDLE:
                shipTypeIcon.setImageDrawable(SoftResources.get(R.drawable.tree_middle_ship));
                break;
            case HARD:
                shipTypeIcon.setImageDrawable(SoftResources.get(R.drawable.tree_hard_ship));
                break;
            default:
                break;
        }
        switch (shipGoods.getLevel()) {
            case 1:
                shipLevelIcon.setImageDrawable(SoftResources.get(R.drawable.lvl_1));
                break;
            case 2:
                shipLevelIcon.setImageDrawable(SoftResources.get(R.drawable.lvl_2));
                break;
            case 3:
                shipLevelIcon.setImageDrawable(SoftResources.get(R.drawable.lvl_3));
                break;
            case 4:
                shipLevelIcon.setImageDrawable(SoftResources.get(R.drawable.lvl_4));
                break;
            case 5:
                shipLevelIcon.setImageDrawable(SoftResources.get(R.drawable.lvl_5));
                break;
            case 6:
                shipLevelIcon.setImageDrawable(SoftResources.get(R.drawable.lvl_6));
                break;
            case 7:
                shipLevelIcon.setImageDrawable(SoftResources.get(R.drawable.lvl_7));
                break;
            case 8:
                shipLevelIcon.setImageDrawable(SoftResources.get(R.drawable.lvl_8));
                break;
            case 9:
                shipLevelIcon.setImageDrawable(SoftResources.get(R.drawable.lvl_9));
                break;
            case 10:
                shipLevelIcon.setImageDrawable(SoftResources.get(R.drawable.lvl_10));
                break;
            default:
                break;
        }
    }

    //------- Ship Info Panels -------//

    private TextView baseHeartText;
    /**
     * Texts of the base stats sub-panel, filled by refreshShipBaseStats.
     */
    private TextView baseSpeedText;
    private TextView baseFlexibilityText;
    private TextView baseBoardingText;
    private TextView baseDamageText;

    /**
     * Each cannon slot has an n/a view, picture, count, an "x" label, title and arrow;
     * refreshShipModules chooses which of them show.
     */
    private View cannonBowNaView;
    private ImageView cannonBowImage;
    private TextView cannonBowCountText;
    private TextView cannonBowXText;
    private TextView cannonBowTitleText;
    private ImageView cannonBowArrow;

    private ImageView sailImage;
    private TextView sailTitleText;
    private ImageView sailArrow;

    /**
     * These slot containers get their click listeners and backgrounds in refreshShipModules,
     * except sailView and armorView, whose listeners are set once in bindShipInfoModules.
     */
    View cannonBoardView;
    View sailView;
    View cannonBowView;
    View cannonFodderView;

    private View cannonBoardNaView;
    private ImageView cannonBoardImage;
    private TextView cannonBoardCountText;
    private TextView cannonBoardXText;
    private TextView cannonBoardTitleText;
    private ImageView cannonBoardArrow;

    private ImageView armorImage;
    private TextView armorTitleText;
    private ImageView armorArrow;

    private View cannonFodderNaView;
    private ImageView cannonFodderImage;
    private TextView cannonFodderCountText;
    private TextView cannonFodderXText;
    private TextView cannonFodderTitleText;
    private ImageView cannonFodderArrow;

    /**
     * shipInfoButton opens the ship info panel; the four sub-tab buttons switch between base,
     * modules, pirates and magic views.
     */
    View shipInfoButton;
    View shipInfoBaseButton;
    View shipInfoModuleButton;
    View shipInfoPiratesButton;
    View shipInfoMagicButton;

    View shipInfoBaseView;
    View shipInfoModulesView;
    View shipInfoPiratesView;
    View shipInfoMagicView;

    /**
     * Binds the four sub-panels and their tab buttons; the modules tab starts selected.
     */
    private void bindShipInfoViews() {
        shipInfoModulesView = findView(R.id.ship_info_modules_view);
        shipInfoBaseView = findView(R.id.ship_info_base_view);
        shipInfoPiratesView = findView(R.id.ship_info_pirates_view);
        shipInfoMagicView = findView(R.id.ship_info_magic_view);
        shipInfoBaseButton = findView(R.id.ship_info_base);

        shipInfoBaseButton.setOnClickListener(new ShipsTabListener(this));

        shipInfoModuleButton = findView(R.id.ship_info_module);
        shipInfoModuleButton.setSelected(true);
        shipInfoModuleButton.setOnClickListener(new ShipsSubTabListener(this));

        shipInfoPiratesButton = findView(R.id.ship_info_pirates);
        shipInfoPiratesButton.setOnClickListener(new ShopPiratesTabListener(this));
        shipInfoMagicButton = findView(R.id.ship_info_magic);
        shipInfoMagicButton.setOnClickListener(new ShopMagicTabListener(this));
    }

    /**
     * Only binds the base stat texts; values are written by refreshShipBaseStats.
     */
    private void bindShipInfoStats() {
        baseHeartText = (TextView) findView(R.id.ship_info_base_heart);
        baseSpeedText = (TextView) findView(R.id.ship_info_base_speed);
        baseFlexibilityText = (TextView) findView(R.id.ship_info_base_flexibility);
        baseBoardingText = (TextView) findView(R.id.ship_info_base_boarding);
        baseDamageText = (TextView) findView(R.id.ship_info_base_damage);
    }

    /**
     * The sail and armor panels always open their trees, so their listeners are fixed here; the
     * cannon panels depend on the ship's slot counts and are wired in refreshShipModules.
     */
    private void bindShipInfoModules() {
        cannonBowNaView = findView(R.id.ship_info_modules_cannon_bow_na);
        cannonBowImage = (ImageView) findView(R.id.ship_info_modules_cannon_bow_img);
        cannonBowCountText = (TextView) findView(R.id.ship_info_modules_cannon_bow_count);
        cannonBowXText = (TextView) findView(R.id.ship_info_modules_cannon_bow_x);
        cannonBowTitleText = (TextView) findView(R.id.ship_info_modules_cannon_bow_title);
        cannonBowArrow = (ImageView) findView(R.id.ship_info_modules_cannon_bow_arrow);

        sailImage = (ImageView) findView(R.id.ship_info_modules_sail_img);
        sailTitleText = (TextView) findView(R.id.ship_info_modules_sail_title);
        sailArrow = (ImageView) findView(R.id.ship_info_modules_sail_arrow);

        // modificationsContainer receives tree items from bindTreeItem; every loadProgressTree
        // method empties it before sending its request.
        modificationsContainer = (LinearLayout) findView(R.id.ship_info_modules_modifications);
        modificationsScroll = findView(R.id.ship_info_modules_modifications_scroll);

        cannonBoardView = findView(R.id.ship_info_modules_cannon_board);

        sailView = findView(R.id.ship_info_modules_sail);
        sailView.setOnClickListener(new PanelOneClickListener(this));

        cannonBowView = findView(R.id.ship_info_modules_cannon_bow);
        armorView = findView(R.id.ship_info_modules_armor);
        armorView.setOnClickListener(new PanelTwoClickListener(this));
        cannonFodderView = findView(R.id.ship_info_modules_cannon_fodder);

        cannonBoardNaView = findView(R.id.ship_info_modules_cannon_board_na);
        cannonBoardImage = (ImageView) findView(R.id.ship_info_modules_cannon_board_img);
        cannonBoardCountText = (TextView) findView(R.id.ship_info_modules_cannon_board_count);
        cannonBoardXText = (TextView) findView(R.id.ship_info_modules_cannon_board_x);
        cannonBoardTitleText = (TextView) findView(R.id.ship_info_modules_cannon_board_title);
        cannonBoardArrow = (ImageView) findView(R.id.ship_info_modules_cannon_board_arrow);

        armorImage = (ImageView) findView(R.id.ship_info_modules_armor_img);
        armorTitleText = (TextView) findView(R.id.ship_info_modules_armor_title);
        armorArrow = (ImageView) findView(R.id.ship_info_modules_armor_arrow);

        cannonFodderNaView = findView(R.id.ship_info_modules_cannon_fodder_na);
        cannonFodderImage = (ImageView) findView(R.id.ship_info_modules_cannon_fodder_img);
        cannonFodderCountText = (TextView) findView(R.id.ship_info_modules_cannon_fodder_count);
        cannonFodderXText = (TextView) findView(R.id.ship_info_modules_cannon_fodder_x);
        cannonFodderTitleText = (TextView) findView(R.id.ship_info_modules_cannon_fodder_title);
        cannonFodderArrow = (ImageView) findView(R.id.ship_info_modules_cannon_fodder_arrow);
    }

    /**
     * Layout numbers for the ship strip, written by rebuildShipList.
     */
    View shipsArrowRightNav;
    View shipsArrowRightTap;
    private int shipsTotalWidth;
    int shipItemWidth;
    int selectedShipOffset;
    HorizontalScrollView shipsScroller;

    /**
     * Posting to the scroller runs the runnable on the UI thread after work already queued there,
     * such as the layout of a freshly rebuilt strip.
     */
    public void scrollToSelectedShip() {
            shipsScroller.post(new ScrollToPositionRunnable(this));
    }

    //------- Magic panel -------//

    private ImageView magicImage1;
    /**
     * Three fixed magic slots, filled in list order by refreshMagicSlots.
     */
    private TextView magicTitle1;
    private TextView magicQuantity1;

    private View magicSlot1View;

    private ImageView magicImage2;
    private TextView magicTitle2;
    private TextView magicQuantity2;

    private View magicSlot2View;

    private ImageView magicImage3;
    private TextView magicTitle3;
    private TextView magicQuantity3;

    private View magicSlot3View;

    /**
     * Pending flags are read in onShow, which opens the requested panel and sets the flag back to
     * false, so each request is honoured once.
     */
    boolean pendingModulesOpen;

    private boolean pendingShipShow;

    boolean pendingShipInfoShow;

    /**
     * Top-level views swapped by hideShipInfoPanels, onShow and onBackPressed: mainView and
     * shipInfoView are shown one at a time in those paths.
     */
    View shipInfoView;

    View mainView;

    View settingsView;

    View zoomOutView;

    private View settingsIcon;

    private View zoomOut;

    private View zoomIcon;

    /**
     * Binds the three magic slot containers and their picture, title and quantity views.
     */
    private void bindMagicViews() {
        magicSlot1View = findView(R.id.magic1);
        magicSlot2View = findView(R.id.magic2);
        magicSlot3View = findView(R.id.magic3);

        magicImage1 = (ImageView) findView(R.id.magic_img_1);
        magicTitle1 = (TextView) findView(R.id.magic_title_1);
        magicQuantity1 = (TextView) findView(R.id.magic_quantity_1);

        magicImage2 = (ImageView) findView(R.id.magic_img_2);
        magicTitle2 = (TextView) findView(R.id.magic_title_2);
        magicQuantity2 = (TextView) findView(R.id.magic_quantity_2);

        magicImage3 = (ImageView) findView(R.id.magic_img_3);
        magicTitle3 = (TextView) findView(R.id.magic_title_3);
        magicQuantity3 = (TextView) findView(R.id.magic_quantity_3);
    }

    /**
     * Shown once: the tutorialShipInfo preference is set after the show attempt, so it is set even
     * if the activity was finishing and no dialog appeared.
     */
    final void showShipInfoTutorial() {
        if (!preferences.getBoolean("tutorialShipInfo", false)) {
            final Dialog dialog = new Dialog(activity, R.style.MyDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.hint_dialog);

            dialog.findViewById(R.id.close).setOnClickListener(new ShipInfoHintCloseListener(this, dialog));

            TextView confirmTitle = (TextView) dialog.findViewById(R.id.title);
            confirmTitle.setText(activity.getString(R.string.tutorialShipInfo));

            dialog.findViewById(R.id.yes).setOnClickListener(new DismissDialogOkListener(this, dialog));
            if (!activity.isFinishing()) {
                dialog.show();
            }
            PreferencesHelper.putValue("tutorialShipInfo", true);
        }
    }

    /**
     * Fills the header and the module slots for the current ship. Each cannon slot has three
     * states: capacity 0 shows n/a in grey with no click listener; capacity but nothing installed
     * shows the slot_cannon placeholder; an installed cannon shows its picture, title and count.
     */
    final void refreshShipModules() {
        ClientData clientData = app.getClientData();
        Ship ship = clientData.getShipList().get(ClientUtils.getShipIndex());

        titleView.setText(ship.getShipName());
        subtitleView.setText(activity.getString(R.string.ship_level_info, ship.getLevel()));
        ShipGoods currentShipGoods = (ShipGoods) MarketUtils.findGoods(ship.getIdGoods(), GoodsType.SHIPS);
        // findGoods must return the ShipGoods for this ship, since it is dereferenced without a
        // check.
        iconView.setBackgroundDrawable(SoftResources.get(resourcesDir + "/" + currentShipGoods.getPictureId()));

        SailGoods sailGoods = ship.getSailGoods();
        sailImage.setImageDrawable(SoftResources.get(resourcesDir + "/" + sailGoods.getPictureId()));
        sailTitleText.setText(sailGoods.getTitle());

        CannonGoods cannonBowGoods = ship.getCannonBowGoods();
        CannonGoods cannonBoardGoods = ship.getCannonBoardGoods();
        CannonGoods cannonFodderGoods = ship.getCannonFodderGoods();

        // A capacity of 0 clears the image and removes the click listener, so the slot cannot open
        // a tree.
        if (ship.getMaxCannonBow() == 0) {
            cannonBowNaView.setVisibility(View.VISIBLE);
            cannonBowCountText.setVisibility(View.GONE);
            cannonBowXText.setVisibility(View.GONE);
            cannonBowImage.setImageDrawable(null);
            cannonBowArrow.setVisibility(View.INVISIBLE);
            cannonBowTitleText.setText(activity.getString(R.string.ship_info_modules_bow));
            cannonBowTitleText.setTextAppearance(activity, R.style.text_style_2_grey);
            cannonBowView.setOnClickListener(null);
            cannonBowView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        } else {
            if (cannonBowGoods != null) {
                cannonBowImage.setImageDrawable(SoftResources.get(resourcesDir + "/" + cannonBowGoods.getPictureId()));
                cannonBowTitleText.setText(cannonBowGoods.getTitle());
                cannonBowTitleText.setTextAppearance(activity, R.style.text_style_2_shadow);

                cannonBowCountText.setText(String.valueOf(cannonBowGoods.getCount()));
                cannonBowCountText.setVisibility(View.VISIBLE);
                cannonBowXText.setVisibility(View.VISIBLE);
            } else {
                cannonBowImage.setImageResource(R.drawable.slot_cannon);
                cannonBowTitleText.setText(R.string.empty);
                cannonBowTitleText.setTextAppearance(activity, R.style.text_style_2_shadow);
                cannonBowCountText.setVisibility(View.GONE);
                cannonBowXText.setVisibility(View.GONE);
            }
            // The listener is set for both empty and filled slots, so an empty slot still opens
            // the bow tree through PanelThreeClickListener.
            cannonBowView.setOnClickListener(new PanelThreeClickListener(this));
            cannonBowView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel_selector));

            cannonBowNaView.setVisibility(View.GONE);
            cannonBowArrow.setVisibility(View.VISIBLE);
        }

        if (ship.getMaxCannonBoard() == 0) {
            cannonBoardNaView.setVisibility(View.VISIBLE);
            cannonBoardCountText.setVisibility(View.GONE);
            cannonBoardXText.setVisibility(View.GONE);
            cannonBoardImage.setImageDrawable(null);
            cannonBoardArrow.setVisibility(View.INVISIBLE);
            cannonBoardTitleText.setText(activity.getString(R.string.ship_info_modules_board));
            cannonBoardTitleText.setTextAppearance(activity, R.style.text_style_2_grey);
            cannonBoardView.setOnClickListener(null);
            cannonBoardView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        } else {
            if (cannonBoardGoods != null) {
                cannonBoardImage.setImageDrawable(SoftResources.get(resourcesDir + "/" + cannonBoardGoods.getPictureId()));
                cannonBoardTitleText.setText(cannonBoardGoods.getTitle());
                cannonBoardTitleText.setTextAppearance(activity, R.style.text_style_2_shadow);
                cannonBoardCountText.setText(String.valueOf(cannonBoardGoods.getCount()));
                cannonBoardCountText.setVisibility(View.VISIBLE);
                cannonBoardXText.setVisibility(View.VISIBLE);
            } else {
                cannonBoardImage.setImageResource(R.drawable.slot_cannon);
                cannonBoardTitleText.setText(R.string.empty);
                cannonBoardTitleText.setTextAppearance(activity, R.style.text_style_2_shadow);
                cannonBoardCountText.setVisibility(View.GONE);
                cannonBoardXText.setVisibility(View.GONE);
            }
            cannonBoardView.setOnClickListener(new PanelFourClickListener(this));
            cannonBoardView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel_selector));
            cannonBoardArrow.setVisibility(View.VISIBLE);
            cannonBoardNaView.setVisibility(View.GONE);
        }

        if (ship.getMaxCannonFodder() == 0) {
            cannonFodderNaView.setVisibility(View.VISIBLE);
            cannonFodderCountText.setVisibility(View.GONE);
            cannonFodderXText.setVisibility(View.GONE);
            cannonFodderImage.setImageDrawable(null);
            cannonFodderArrow.setVisibility(View.INVISIBLE);
            cannonFodderTitleText.setText(activity.getString(R.string.ship_info_modules_fodder));
            cannonFodderTitleText.setTextAppearance(activity, R.style.text_style_2_grey);
            cannonFodderView.setOnClickListener(null);
            cannonFodderView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        } else {
            if (cannonFodderGoods != null) {
                cannonFodderImage.setImageDrawable(SoftResources.get(resourcesDir + "/" + cannonFodderGoods.getPictureId()));
                cannonFodderTitleText.setText(cannonFodderGoods.getTitle());
                cannonFodderTitleText.setTextAppearance(activity, R.style.text_style_2_shadow);
                cannonFodderCountText.setText(String.valueOf(cannonFodderGoods.getCount()));
                cannonFodderCountText.setVisibility(View.VISIBLE);
                cannonFodderXText.setVisibility(View.VISIBLE);
            } else {
                cannonFodderImage.setImageResource(R.drawable.slot_cannon);
                cannonFodderTitleText.setText(R.string.empty);
                cannonFodderTitleText.setTextAppearance(activity, R.style.text_style_2_shadow);
                cannonFodderCountText.setVisibility(View.GONE);
                cannonFodderXText.setVisibility(View.GONE);
            }
            cannonFodderView.setOnClickListener(new PanelFiveClickListener(this));
            cannonFodderView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel_selector));
            cannonFodderArrow.setVisibility(View.VISIBLE);
            cannonFodderNaView.setVisibility(View.GONE);
        }

        // Armor has two states only; its click listener was set once in bindShipInfoModules, so
        // the panel opens the armor tree even when empty.
        ArmorGoods armorGoods = ship.getArmorGoods();

        if (armorGoods != null) {
            armorImage.setImageDrawable(SoftResources.get(resourcesDir + "/" + armorGoods.getPictureId()));
            armorTitleText.setText(armorGoods.getTitle());
            armorTitleText.setTextAppearance(activity, R.style.text_style_2_shadow);
            armorArrow.setVisibility(View.VISIBLE);
            armorView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel_selector));
        } else {
            armorImage.setImageResource(R.drawable.slot_armor);
            armorTitleText.setText(R.string.empty);
            armorTitleText.setTextAppearance(activity, R.style.text_style_2_shadow);
            armorArrow.setVisibility(View.INVISIBLE);
            armorView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        }
    }

    /**
     * Fills the base stats sub-panel. Boarding here is ship.getBoardingHit() alone, while
     * refreshShipInfo adds sail and cannon bonuses; damage uses the same one-to-all range as
     * refreshShipInfo.
     */
    final void refreshShipBaseStats() {
        ClientData clientData = app.getClientData();
        Ship ship = clientData.getShipList().get(ClientUtils.getShipIndex());

        titleView.setText(ship.getShipName());
        subtitleView.setText(activity.getString(R.string.ship_level_info, ship.getLevel()));
        ShipGoods currentShipGoods = (ShipGoods) MarketUtils.findGoods(ship.getIdGoods(), GoodsType.SHIPS);
        iconView.setBackgroundDrawable(SoftResources.get(resourcesDir + "/" + currentShipGoods.getPictureId()));

        baseHeartText.setText(String.valueOf(ship.getMaxHealth()));
        baseSpeedText.setText(String.valueOf(ship.getMaxSpeed()));
        baseFlexibilityText.setText(String.valueOf(ship.getFlexibility()));
        baseBoardingText.setText(String.valueOf(ship.getBoardingHit()));

        CannonGoods cannonWithMaxDamage = ship.getCannonWithMaxDamage();
        if (cannonWithMaxDamage != null) {
            if (cannonWithMaxDamage.getCount() == 1) {
                baseDamageText.setText(String.valueOf(cannonWithMaxDamage.getDamage() * cannonWithMaxDamage.getCount()));
            } else {
                baseDamageText.setText(String.valueOf(cannonWithMaxDamage.getDamage() + "-" + cannonWithMaxDamage.getDamage() * cannonWithMaxDamage.getCount()));
            }
        }
    }

    /**
     * Fills the magic slots from the ship's list. Entries with limit 0 are skipped and do not use
     * a slot. Example: limits 0, 2, 1, 3, 5 fill slots 1 to 3 with the 2nd, 3rd and 4th entries
     * and drop the 5th. Slots with no entry keep their previous contents and listeners.
     */
    final void refreshMagicSlots() {
        ClientData clientData = app.getClientData();
        Ship ship = clientData.getShipList().get(ClientUtils.getShipIndex());
        List<MagicToShip> magicToShipList = ship.getMagicToShipList();
        if (magicToShipList != null) {
            int position = 0;
            for (MagicToShip magicToShip : magicToShipList) {
                if (magicToShip.getLimit() > 0) {
                    // The magic record is looked up by id and dereferenced for its title, so every
                    // listed magic id must exist in the market data.
                    MagicGoods magicGoods = MarketUtils.findMagicGoodsById(magicToShip.getMagicId());
                    switch (position) {
                        case 0:
                            magicSlot1View.setOnClickListener(new MagicGoodsClickListener(this, magicGoods));
                            magicImage1.setImageDrawable(SoftResources.get(resourcesDir + "/" + magicToShip.getFolder()));
                            magicTitle1.setText(magicGoods.getTitle());
                            // The quantity string is formatted with the ship's limit and the count
                            // the player owns, looked up by magic id.
                            magicQuantity1.setText(activity.getString(R.string.magic_quantity,
                                    magicToShip.getLimit(),
                                    MarketUtils.findCountMagic(magicToShip.getMagicId())));
                            break;
                        case 1:
                            magicSlot2View.setOnClickListener(new MagicGoodsClickListener(this, magicGoods));
                            magicImage2.setImageDrawable(SoftResources.get(resourcesDir + "/" + magicToShip.getFolder()));
                            magicTitle2.setText(magicGoods.getTitle());
                            magicQuantity2.setText(activity.getString(R.string.magic_quantity,
                                    magicToShip.getLimit(),
                                    MarketUtils.findCountMagic(magicToShip.getMagicId())));
                            break;
                        case 2:
                            magicSlot3View.setOnClickListener(new MagicGoodsClickListener(this, magicGoods));
                            magicImage3.setImageDrawable(SoftResources.get(resourcesDir + "/" + magicToShip.getFolder()));
                            magicTitle3.setText(magicGoods.getTitle());
                            magicQuantity3.setText(activity.getString(R.string.magic_quantity,
                                    magicToShip.getLimit(),
                                    MarketUtils.findCountMagic(magicToShip.getMagicId())));
                            break;
                        default:
                            break;
                    }
                    position++;
                }
            }

        }
    }

    /**
     * Writes firstLocation as NONE before showing, so later onShow calls no longer find PvPFINISH
     * and post no DIALOG_PVP_FINISH message. Yes goes to StartTutorialYesListener.
     */
    final void showTutorialDialog() {
        PreferencesHelper.putValue("firstLocation", BattleState.NONE.name());
        final Dialog dialog = new Dialog(activity, R.style.MyDialog0);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog_container);

        dialog.findViewById(R.id.close).setOnClickListener(new ShipsTabConfirmCloseListener(this, dialog));

        TextView confirmTitle = (TextView) dialog.findViewById(R.id.title);
        confirmTitle.setText(activity.getString(R.string.tutorialDialog));

        dialog.findViewById(R.id.yes).setOnClickListener(new StartTutorialYesListener(this, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new ShipsTabConfirmNoListener(this, dialog));

        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Returns to the main strip view with every ship info panel, the settings view, the header and
     * the modifications list hidden, and clears the header subtitle and icon.
     */
    private void hideShipInfoPanels() {
        mainView.setVisibility(View.VISIBLE);
        headerContainer.setVisibility(View.GONE);
        settingsView.setVisibility(View.GONE);
        shipInfoView.setVisibility(View.GONE);
        shipInfoModulesView.setVisibility(View.GONE);
        shipInfoBaseView.setVisibility(View.GONE);
        shipInfoMagicView.setVisibility(View.GONE);
        shipInfoPiratesView.setVisibility(View.GONE);
        modificationsScroll.setVisibility(View.GONE);
        subtitleView.setText(null);
        iconView.setBackgroundDrawable(null);
        downMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Resets to the main view, then applies pending requests and startup checks, refreshes voice
     * checks, money, ship info and strip, and finally opens ship info if requested.
     */
    @Override
    public void onShow() {
        super.onShow();

        hideShipInfoPanels();

        // The modules request opens ship info with the magic tab clicked through performClick,
        // then hides the main view.
        if (pendingModulesOpen) {
            headerContainer.setVisibility(View.VISIBLE);
            headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
            shipInfoMagicButton.performClick();
            shipInfoView.setVisibility(View.VISIBLE);
            mainView.setVisibility(View.GONE);
            pendingModulesOpen = false;
        }
        // A stored firstLocation equal to PvPFINISH posts DIALOG_PVP_FINISH after 1500 ms;
        // showTutorialDialog resets that value.
        String currentLocation = preferences.getString("firstLocation", null);
        if (BattleState.PvPFINISH.name().equals(currentLocation)) {
            handler.sendEmptyMessageDelayed(DIALOG_PVP_FINISH, 1500);
        }

        // getLong returns 0 when the key is missing, so only a non-zero locationID posts the
        // dialog message; showNotCompleteLocationDialog removes the extra, so it fires once.
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            long currentLocationId = bundle.getLong("locationID");
            if (currentLocationId != 0) {
                handler.sendEmptyMessageDelayed(DIALOG_NOT_COMPLETE_LOCATION, 1500);
            }
        }

        // Voice flags are read again because listeners may have changed the preferences; without
        // voice support the fields keep the values bindSettingsViews set.
        if(Voicechat.isSupported()) {
            voiceOn = preferences.getBoolean(VoiceOption.VOICE.name(), true);
            voiceDetectionOn = preferences.getBoolean(VoiceOption.VOICE_DETECTION.name(), false);
        }

        if (voiceDetectionOn) {
            voiceDetectionCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
            voiceDetectionBars.setVisibility(View.VISIBLE);
        } else {
            voiceDetectionCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
            voiceDetectionBars.setVisibility(View.GONE);
        }

        if (voiceOn) {
            voiceCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
        } else {
            voiceCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        }

        // Money, stats and the strip are rebuilt on every show so that purchases made elsewhere
        // appear.
        refreshMoney();

        refreshShipInfo();
        rebuildShipList();

        // Fills the header from the current ship before clicking the ship info button, then swaps
        // the main view for the ship info view.
        if (pendingShipShow) {
            headerContainer.setVisibility(View.VISIBLE);
            headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
            ClientData clientData = app.getClientData();
            Ship ship = clientData.getShipList().get(ClientUtils.getShipIndex());
            titleView.setText(ship.getShipName());
            subtitleView.setText(activity.getString(R.string.ship_level_info, ship.getLevel()));
            ShipGoods shipGoods = (ShipGoods) MarketUtils.findGoods(ship.getIdGoods(), GoodsType.SHIPS);
            iconView.setBackgroundDrawable(SoftResources.get(resourcesDir + "/" + shipGoods.getPictureId()));

            // performClick runs ShowPanelClickListener at once, on this thread, before the next
            // lines change visibility.
            clickShipInfoButton();
            mainView.setVisibility(View.GONE);
            shipInfoView.setVisibility(View.VISIBLE);
            pendingShipShow = false;
        }

        // Same as the block above except that the header icon is not set, so it stays as
        // hideShipInfoPanels left it.
        if (pendingShipInfoShow) {
            headerContainer.setVisibility(View.VISIBLE);
            headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
            ClientData clientData = app.getClientData();
            Ship ship = clientData.getShipList().get(ClientUtils.getShipIndex());
            titleView.setText(ship.getShipName());
            subtitleView.setText(activity.getString(R.string.ship_level_info, ship.getLevel()));

            clickShipInfoButton();
            mainView.setVisibility(View.GONE);
            shipInfoView.setVisibility(View.VISIBLE);
            pendingShipInfoShow = false;
        }
    }

    /**
     * Used to open ship info from code as if the user had tapped the button.
     */
    public void clickShipInfoButton() {
        shipInfoButton.performClick();
    }

    /**
     * Writes pearls, coins and free experience from ClientData; the same fields bindMenuViews
     * fills at start.
     */
    public void refreshMoney() {
        ClientData clientData = app.getClientData();
        goldText.setText(String.valueOf(clientData.getPearls()));
        silverText.setText(String.valueOf(clientData.getCoins()));
        experienceText.setText(String.valueOf(clientData.getFreeExperience()));
    }

    /**
     * Hiding or pausing the tab resets the panels, so the next onShow starts from the main view.
     */
    @Override
    public void onHide() {
        super.onHide();

        hideShipInfoPanels();
    }

    @Override
    public void onPause() {
        super.onPause();

        hideShipInfoPanels();
    }

    /**
     * A new holder is created on every call and handed, with the ship's models, to the activity's
     * surface content.
     */
    private void loadShipModels(Ship currentShip) {
        ShipModelHolder shipModelHolder = new ShipModelHolder();
        shipModelHolder.setShipModel(currentShip.getShipModel());
        activity.getSurfaceContent().setItems(currentShip.getModels());
        activity.getSurfaceContent().setShopItem(shipModelHolder);
    }

    LinearLayout modificationsContainer;
    View modificationsScroll;

    View armorView;

    /**
     * Each loadProgressTree method differs only in the filter given to ModuleCallback: 1 board
     * cannons, 2 sails, 3 bow cannons, 4 armors, 5 fodder cannons. The request carries the ship's
     * goods id, not the ship id.
     */
    final void loadProgressTree1() {
        // Emptying the container before the request keeps the previous slot's items from mixing
        // with the new tree when the callback adds items.
        modificationsContainer.removeAllViews();

        ClientData clientData = app.getClientData();
        final Ship ship = clientData.getShipList().get(ClientUtils.getShipIndex());

        ProgressActionRequest progressActionRequest = new ProgressActionRequest(ProgressAction.GET_TREE);
        progressActionRequest.setShipID(ship.getIdGoods());
        requestSender.enqueue(new ServerRequest(ServerConnection.progressActionUrl, progressActionRequest, ProgressActionResponse.class, new ModuleCallback(this, ship, clientData, GoodsType.CANNONS, CannonType.BOARD)));
    }

    final void loadProgressTree2() {
        modificationsContainer.removeAllViews();

        ClientData clientData = app.getClientData();
        final Ship ship = clientData.getShipList().get(ClientUtils.getShipIndex());

        ProgressActionRequest progressActionRequest = new ProgressActionRequest(ProgressAction.GET_TREE);
        progressActionRequest.setShipID(ship.getIdGoods());
        requestSender.enqueue(new ServerRequest(ServerConnection.progressActionUrl, progressActionRequest, ProgressActionResponse.class, new ModuleCallback(this, ship, clientData, GoodsType.SAILS, null)));
    }

    final void loadProgressTree3() {
        modificationsContainer.removeAllViews();

        ClientData clientData = app.getClientData();
        final Ship ship = clientData.getShipList().get(ClientUtils.getShipIndex());

        ProgressActionRequest progressActionRequest = new ProgressActionRequest(ProgressAction.GET_TREE);
        progressActionRequest.setShipID(ship.getIdGoods());
        requestSender.enqueue(new ServerRequest(ServerConnection.progressActionUrl, progressActionRequest, ProgressActionResponse.class, new ModuleCallback(this, ship, clientData, GoodsType.CANNONS, CannonType.BOW)));
    }

    /**
     * Adds one tree item to modificationsContainer and picks its badge by priority: installed,
     * then purchased, then no tree item (show price), then the tree status. Only the last case
     * returns a status; the others return null, which showGoodsInfoDialog reads as market goods.
     */
    TreeItemStatus bindTreeItem(View treeItemView, TreeItem treeItem, Goods goods) {
        TreeItemStatus status = null;
        // isSet is checked first, so installed goods show only the set icon even if they are also
        // purchased.
        if (MarketUtils.isSet(goods)) {
            View setIcon = treeItemView.findViewById(R.id.set_icon);
            setIcon.setVisibility(View.VISIBLE);
        } else if (MarketUtils.isPurchaseGood(goods.getGoodsType(), goods.getId())) {
            View boughtView = treeItemView.findViewById(R.id.bought_icon);
            boughtView.setVisibility(View.VISIBLE);
        } else if (treeItem == null) {
            View moneyWrapper = treeItemView.findViewById(R.id.money_wrapper);
            TextView goldQuantity = (TextView) treeItemView.findViewById(R.id.gold_quantity);
            TextView silverQuantity = (TextView) treeItemView.findViewById(R.id.silver_quantity);

            // A zero price hides that currency. Example: euro cost 0 and coin cost 500 shows only
            // the silver wrapper with "500".
            if (goods.getEuroCost() == 0) {
                View goldWrapper = treeItemView.findViewById(R.id.gold_wrapper);
                goldWrapper.setVisibility(View.GONE);
            } else {
                goldQuantity.setText(String.valueOf(goods.getEuroCost()));
            }
            if (goods.getCoinCost() == 0) {
                View silverWrapper = treeItemView.findViewById(R.id.silver_wrapper);
                silverWrapper.setVisibility(View.GONE);
            } else {
                silverQuantity.setText(String.valueOf(goods.getCoinCost()));
            }
            moneyWrapper.setVisibility(View.VISIBLE);
        } else {
            status = treeItem.getStatus();
            switch (status) {
                // OPEN shows a money price like the no-tree-item case; the other two states show
                // the tree item's experience price in their own wrappers.
                case OPEN:
                    View moneyWrapper = treeItemView.findViewById(R.id.money_wrapper);
                    TextView goldQuantity = (TextView) treeItemView.findViewById(R.id.gold_quantity);
                    TextView silverQuantity = (TextView) treeItemView.findViewById(R.id.silver_quantity);

                    if (goods.getEuroCost() == 0) {
                        View goldWrapper = treeItemView.findViewById(R.id.gold_wrapper);
                        goldWrapper.setVisibility(View.GONE);
                    } else {
                        goldQuantity.setText(String.valueOf(goods.getEuroCost()));
                    }
                    if (goods.getCoinCost() == 0) {
                        View silverWrapper = treeItemView.findViewById(R.id.silver_wrapper);
                        silverWrapper.setVisibility(View.GONE);
                    } else {
                        silverQuantity.setText(String.valueOf(goods.getCoinCost()));
                    }
                    moneyWrapper.setVisibility(View.VISIBLE);
                    break;
                case AVAILABLE_FOR_OPEN:
                    View expOpenWrapper = treeItemView.findViewById(R.id.ship_exp_open_wrapper);
                    TextView expOpenQuantity = (TextView) treeItemView.findViewById(R.id.ship_exp_open_quantity);
                    expOpenQuantity.setText(String.valueOf(treeItem.getExperiencePrice()));
                    expOpenWrapper.setVisibility(View.VISIBLE);
                    break;
                case CLOSE:
                    View expCloseWrapper = treeItemView.findViewById(R.id.ship_exp_close_wrapper);
                    TextView expCloseQuantity = (TextView) treeItemView.findViewById(R.id.ship_exp_close_quantity);
                    expCloseQuantity.setText(String.valueOf(treeItem.getExperiencePrice()));
                    expCloseWrapper.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
        // The view is added in every case, so the caller must not add it again.
        modificationsContainer.addView(treeItemView);
        return status;
    }

    /**
     * Armor tree; the goods type is ARMORS with no cannon filter.
     */
    final void loadProgressTree4() {
        modificationsContainer.removeAllViews();

        ClientData clientData = app.getClientData();
        final Ship ship = clientData.getShipList().get(ClientUtils.getShipIndex());

        ProgressActionRequest progressActionRequest = new ProgressActionRequest(ProgressAction.GET_TREE);
        progressActionRequest.setShipID(ship.getIdGoods());
        requestSender.enqueue(new ServerRequest(ServerConnection.progressActionUrl, progressActionRequest, ProgressActionResponse.class, new ModuleCallback(this, ship, clientData, GoodsType.ARMORS, null)));
    }

    /**
     * Fodder cannon tree, the last of the five module slots.
     */
    final void loadProgressTree5() {
        modificationsContainer.removeAllViews();

        ClientData clientData = app.getClientData();
        final Ship ship = clientData.getShipList().get(ClientUtils.getShipIndex());

        ProgressActionRequest progressActionRequest = new ProgressActionRequest(ProgressAction.GET_TREE);
        progressActionRequest.setShipID(ship.getIdGoods());
        requestSender.enqueue(new ServerRequest(ServerConnection.progressActionUrl, progressActionRequest, ProgressActionResponse.class, new ModuleCallback(this, ship, clientData, GoodsType.CANNONS, CannonType.FODDER)));
    }

    /**
     * Runs from handler message 1 after setUpViews found pending news. If the intent has extras
     * and autoLogin is set, a non-cancelable invitation dialog is shown. If the intent has no
     * extras, the first news item is shown. Either way, every item is then stored through
     * NewsStore and the list is dropped.
     */
    final void showStartupDialogs() {
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            boolean isAutoLogin = bundle.getBoolean("autoLogin", false);
            if (isAutoLogin) {
                final Dialog dialog = new Dialog(activity, R.style.MyDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.invitation_dialog);

                // Not cancelable, so back and outside touches do not dismiss it; only the close
                // and yes buttons act on it.
                dialog.setCancelable(false);

                View closeBtn = dialog.findViewById(R.id.close);
                closeBtn.setOnClickListener(new CloseDialogListener(this, dialog));

                View cancelBtn = dialog.findViewById(R.id.yes);
                cancelBtn.setOnClickListener(new StartupInvitationYesListener(this, dialog));

                if (!activity.isFinishing()) {
                    dialog.show();
                }
            }
        } else {
            // Only the first news item is displayed; the body text is parsed as HTML.
            final News news = newsList.get(0);
            final Dialog dialog = new Dialog(activity, R.style.MyNewsDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.news_dialog);
            dialog.findViewById(R.id.close).setOnClickListener(new OkDialogListener(this, dialog));
            TextView confirmTitle = (TextView) dialog.findViewById(R.id.title);
            confirmTitle.setText(activity.getString(R.string.pieceOfNews));
            TextView body = (TextView) dialog.findViewById(R.id.simple_dialog_header);
            body.setText(Html.fromHtml(news.getTextNews()));

            View yesBtn = dialog.findViewById(R.id.yes);
            yesBtn.setOnClickListener(new DismissDialogListener(this, dialog));

            if (!activity.isFinishing()) {
                dialog.show();
            }
        }

        // Every item, including those not displayed, is saved through a new NewsStore, then the
        // list is cleared and dropped so a later call would find it null.
        for (News news : newsList) {
            new NewsStore(activity).saveNews(news);
        }
        newsList.clear();
        newsList = null;
    }

    /**
     * Reads the location id, base location id and host from the intent, then removes locationID so
     * the next onShow does not post this dialog again. The values are copied to locals first, so
     * removal does not affect the listeners.
     */
    final void showNotCompleteLocationDialog() {
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            long currentLocation = bundle.getLong("locationID");
            long parentLocationID = bundle.getLong("baseLocationID");
            String host = bundle.getString("host");
            activity.getIntent().removeExtra("locationID");
            final Dialog dialog = new Dialog(activity, R.style.MyDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.confirm_dialog);

            dialog.findViewById(R.id.close).setOnClickListener(new NotCompleteLocationCloseListener(this, dialog));

            TextView confirmTitle = (TextView) dialog.findViewById(R.id.title);
            confirmTitle.setText(activity.getString(R.string.notCompleteLocation));

            View yesBtn = dialog.findViewById(R.id.yes);
            // QuestStartClickListener receives the parent location id, host and current location
            // id read above.
            yesBtn.setOnClickListener(new QuestStartClickListener(this, parentLocationID, host, currentLocation, dialog));

            View cancelBtn = dialog.findViewById(R.id.no);
            cancelBtn.setOnClickListener(new ReviewDialogListener(this, dialog));

            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Back steps out one level at a time: settings to main, the upgrade list to the modules panel,
     * ship info to main, and from the main view a non-cancelable exit confirmation.
     */
    @Override
    public void onBackPressed() {
        if (settingsView.isShown()) {
            mainView.setVisibility(View.VISIBLE);
            downMenu.setVisibility(View.VISIBLE);
            shipInfoView.setVisibility(View.GONE);
            settingsView.setVisibility(View.GONE);
        } else if (modificationsScroll.isShown()) {
            // Leaving the upgrade list refreshes the module slots, since an item may have been
            // bought or installed there, and hides any progress indicator.
            shipInfoView.setVisibility(View.VISIBLE);
            modificationsScroll.setVisibility(View.GONE);
            refreshShipModules();
            shipInfoModulesView.setVisibility(View.VISIBLE);
            activity.setProgressVisible(false);
        } else if (shipInfoView.isShown()) {
            shipInfoView.setVisibility(View.GONE);
            shipInfoModulesView.setVisibility(View.GONE);
            shipInfoBaseView.setVisibility(View.GONE);
            shipInfoMagicView.setVisibility(View.GONE);
            shipInfoPiratesView.setVisibility(View.GONE);
            headerContainer.setVisibility(View.GONE);
            mainView.setVisibility(View.VISIBLE);
        } else {
            final Dialog dialog = new Dialog(activity, R.style.MyDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.confirm_dialog);
            dialog.setCancelable(false);

            dialog.findViewById(R.id.close).setOnClickListener(new InfoDialogListener(this, dialog));

            TextView confirmTitle = (TextView) dialog.findViewById(R.id.title);
            confirmTitle.setText(activity.getString(R.string.closeApplication));

            dialog.findViewById(R.id.yes).setOnClickListener(new ExitAppClickListener(this));
            dialog.findViewById(R.id.no).setOnClickListener(new ShipDialogListener(this, dialog));

            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Resets only the four voice options, both on screen and in preferences, and stops the sound
     * meter; camera, graphics and traffic settings are left unchanged.
     */
    public void resetSettings() {
        microVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        speechTextCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        voiceCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        voiceDetectionCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
        voiceDetectionBars.setVisibility(View.GONE);
        PreferencesHelper.putValue(VoiceOption.OFF.name(), false);
        PreferencesHelper.putValue(VoiceOption.SPEECH_TEXT.name(), false);
        PreferencesHelper.putValue(VoiceOption.VOICE.name(), false);
        PreferencesHelper.putValue(VoiceOption.VOICE_DETECTION.name(), false);
        offSetting = false;
        speechTextOn = false;
        voiceOn = false;
        voiceDetectionOn = false;
        // The meter is stopped and its pending update removed from handler, so soundMeterBar
        // receives no further updates after a reset.
        soundMeter.stop();
        handler.removeCallbacks(soundMeterRunnable);
    }

    /**
     * Field initializers run after super() and before the constructor body, so this runnable
     * exists before setUpViews runs.
     */
    Runnable soundMeterRunnable = new ProgressUpdateRunnable(this);


    /**
     * Asks the server for the invite-friends setting; SettingsInviteFriendsCallback receives the
     * FleetActionResponse.
     */
    private void requestInviteFriends() {
        FleetActionRequest getInviteFriendsFleetRequest = new FleetActionRequest();
        getInviteFriendsFleetRequest.setFleetAction(FleetAction.GET_INVITE_FRIENDS);

        requestSender.enqueue(new ServerRequest(ServerConnection.fleetActionUrl, getInviteFriendsFleetRequest, FleetActionResponse.class, new SettingsInviteFriendsCallback(this)));
    }

    /**
     * Shows one goods item with its stats and an action button. A null status means market goods:
     * installed hides the button, purchased offers hangIt, otherwise buy. A tree status chooses
     * buy for OPEN, open for AVAILABLE_FOR_OPEN, and for CLOSE shows the closed notice with a
     * button that goes to ShipBuyConfirmListener.
     */
    final void showGoodsInfoDialog(final TreeItemStatus status, final TreeItem treeItem, final Goods goods, final View treeItemView) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog0);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.good_info_container);

        ClientData clientData = app.getClientData();
        final Ship ship = clientData.getShipList().get(ClientUtils.getShipIndex());

        // Close and submit both get treeItemView along with the dialog, so their listeners can act
        // on the tapped item when the dialog ends.
        dialog.findViewById(R.id.close).setOnClickListener(new DismissAndEnableListener(this, dialog, treeItemView));

        TextView infoTitle = (TextView) dialog.findViewById(R.id.good_info_title);
        infoTitle.setText(goods.getTitle() + ":");

        TextView submitBtn = (TextView) dialog.findViewById(R.id.submit);
        submitBtn.setOnClickListener(new DismissAndReenableListener(this, dialog, treeItemView));

        TextView actionButton = (TextView) dialog.findViewById(R.id.cancel);

        if (status == null) {
            if (MarketUtils.isSet(goods)) {
                actionButton.setVisibility(View.GONE);
            } else {
                if (MarketUtils.isPurchaseGood(goods.getGoodsType(), goods.getId())) {
                    actionButton.setText(activity.getString(R.string.hangIt));
                    actionButton.setOnClickListener(new PutOnShipClickListener(this, goods, treeItem, ship, dialog, treeItemView));
                } else {
                    actionButton.setText(activity.getString(R.string.buy));
                    actionButton.setOnClickListener(new BuyGoodDialogClickListener(this, dialog, treeItemView, goods, ship));
                }
            }
        } else {
            switch (status) {
                case OPEN:
                    actionButton.setText(activity.getString(R.string.buy));
                    actionButton.setOnClickListener(new BuyShipGoodDialogListener(this, dialog, treeItemView, goods, treeItem, ship));
                    break;
                case AVAILABLE_FOR_OPEN:
                    actionButton.setText(activity.getString(R.string.open));
                    actionButton.setOnClickListener(new SellItemClickListener(this, treeItem, dialog, treeItemView));
                    break;
                case CLOSE:
                    View closedContainer = dialog.findViewById(R.id.treeItemClosed);
                    closedContainer.setVisibility(View.VISIBLE);
                    actionButton.setText(activity.getString(R.string.shop_ammunition));
                    actionButton.setOnClickListener(new ShipBuyConfirmListener(this, ship, dialog, treeItemView));
                    break;
                default:
                    break;
            }
        }

        // Stats are filled after the buttons and before show; fillGoodsStats reads the current
        // ship itself.
        fillGoodsStats(dialog, goods);

        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Sends OPEN_ITEM with the tree item's id; ProgressCallback receives the response along with
     * the item.
     */
    void openTreeItem(TreeItem treeItem) {
        ProgressActionRequest buyTreeItemRequest = new ProgressActionRequest(ProgressAction.OPEN_ITEM);
        buyTreeItemRequest.setTreeItemID(treeItem.getId());
        requestSender.enqueue(new ServerRequest(ServerConnection.progressActionUrl, buyTreeItemRequest, ProgressActionResponse.class, new ProgressCallback(this, treeItem)));
    }

    /**
     * Finds every stat row and value text, then makes visible only the rows relevant to the goods
     * type; rows not touched keep the layout's visibility. Most values compare with the ship's
     * matching item and append the difference in brackets, with "+" for gains.
     */
    private void fillGoodsStats(Dialog dialog, Goods goods) {
        View armorLayout = dialog.findViewById(R.id.armor);
        View speedLayuot = dialog.findViewById(R.id.speed);
        View flexibilityLayout = dialog.findViewById(R.id.flexibility);
        View healthLayout = dialog.findViewById(R.id.health);
        View boardingLayout = dialog.findViewById(R.id.boarding);
        View damageLayout = dialog.findViewById(R.id.damage);
        View armorPiercingLayout = dialog.findViewById(R.id.armorPiercing);
        View chargeTimeLayout = dialog.findViewById(R.id.charge_time);
        View rangeLayout = dialog.findViewById(R.id.range);
        View accuracyLayout = dialog.findViewById(R.id.accuracy);
        View verticalAngleLayout = dialog.findViewById(R.id.minMaxVerticalAngle);
        View reductionSpeedLayout = dialog.findViewById(R.id.reductionSpeed);
        View angleLayout = dialog.findViewById(R.id.angle);
        View cannonTypeAmmunitionLayout = dialog.findViewById(R.id.cannonTypeAmmunition);
        View cannonCountLayout = dialog.findViewById(R.id.cannonCount);

        TextView valueArmor = (TextView) dialog.findViewById(R.id.valueArmor);
        TextView valueSpeed = (TextView) dialog.findViewById(R.id.valueSpeed);
        TextView valueFlexibility = (TextView) dialog.findViewById(R.id.valueFlexibility);
        TextView valueHealth = (TextView) dialog.findViewById(R.id.valueHealth);
        TextView valueBoarding = (TextView) dialog.findViewById(R.id.valueBoarding);
        TextView valueChargeTime = (TextView) dialog.findViewById(R.id.valueChargeTime);
        TextView valueRange = (TextView) dialog.findViewById(R.id.valueRange);
        TextView valueAccuracy = (TextView) dialog.findViewById(R.id.valueAccuracy);
        TextView valueMinMaxVerticalAngle = (TextView) dialog.findViewById(R.id.valueMinMaxVerticalAngle);
        TextView valueReductionSpeed = (TextView) dialog.findViewById(R.id.valueReductionSpeed);
        TextView valueAngle = (TextView) dialog.findViewById(R.id.valueAngle);
        TextView valueDamage = (TextView) dialog.findViewById(R.id.valueDamage);
        TextView valueArmorPiercing = (TextView) dialog.findViewById(R.id.valueArmorPiercing);
        TextView valueCannonType = (TextView) dialog.findViewById(R.id.valueCannonType);
        TextView valueQuantity = (TextView) dialog.findViewById(R.id.valueQuantity);

        // The current ship is read again here, through PiratesFightApp, to compare against its
        // installed items.
        ClientData clientData = PiratesFightApp.getInstance().getClientData();
        final Ship ship = clientData.getShipList().get(ClientUtils.getShipIndex());

        // Armor: speed and health rows are always shown; boarding, charge time, flexibility and
        // range only when non-zero. Differences are shown only when the ship has armor and this
        // armor is not the installed one. Example: speed 12 against 10 shows "12 (+2)".
        switch (goods.getGoodsType()) {
            case ARMORS:

                ArmorGoods armorGoods = (ArmorGoods) goods;

                ArmorGoods shipArmorGoods = ship.getArmorGoods();

                if (armorGoods.getArmoring() != null && armorGoods.getArmoring().length() > 0) {
                    valueArmor.setText(armorGoods.getArmoring());
                    armorLayout.setVisibility(View.VISIBLE);
                }

                if (shipArmorGoods != null && !MarketUtils.isSet(armorGoods)) {
                    int speedDifference = armorGoods.getmSpeed() - shipArmorGoods.getmSpeed();
                    if (speedDifference > 0) {
                        valueSpeed.setText(String.valueOf(armorGoods.getmSpeed()) + " " + "(+" + speedDifference + ")");
                    } else {
                        valueSpeed.setText(String.valueOf(armorGoods.getmSpeed()) + " " + "(" + speedDifference + ")");
                    }
                } else {
                    valueSpeed.setText(String.valueOf(armorGoods.getmSpeed()));
                }
                speedLayuot.setVisibility(View.VISIBLE);

                if (shipArmorGoods != null && !MarketUtils.isSet(armorGoods)) {
                    int healthDifference = armorGoods.getmHealth() - shipArmorGoods.getmHealth();
                    if (healthDifference >= 0) {
                        valueHealth.setText(String.valueOf(armorGoods.getmHealth()) + " " + "(+" + healthDifference + ")");
                    } else {
                        valueHealth.setText(String.valueOf(armorGoods.getmHealth()) + " " + "(" + healthDifference + ")");
                    }
                } else {
                    valueHealth.setText(String.valueOf(armorGoods.getmHealth()));
                }
                healthLayout.setVisibility(View.VISIBLE);

                if (armorGoods.getmBoarding() != 0) {
                    if (shipArmorGoods != null && !MarketUtils.isSet(armorGoods)) {
                        int boardingDifference = armorGoods.getmBoarding() - ship.getArmorGoods().getmBoarding();
                        if (boardingDifference > 0) {
                            valueBoarding.setText(String.valueOf(armorGoods.getmBoarding()) + " " + "(+" + boardingDifference + ")");
                        } else {
                            valueBoarding.setText(String.valueOf(armorGoods.getmBoarding()) + " " + "(" + boardingDifference + ")");
                        }
                    } else {
                        valueBoarding.setText(String.valueOf(armorGoods.getmBoarding()));
                    }
                    boardingLayout.setVisibility(View.VISIBLE);
                }

                if (armorGoods.getmChargeTime() != 0) {
                    if (shipArmorGoods != null && !MarketUtils.isSet(armorGoods)) {
                        // Charge times are milliseconds shown as whole seconds by integer
                        // division. Example: 2500 against 1000 gives a difference of 1500 / 1000 =
                        // 1 and text "2(+1)".
                        int chargeTimeDifference = (armorGoods.getmChargeTime() - ship.getArmorGoods().getmChargeTime()) / 1000;
                        if (chargeTimeDifference > 0) {
                            valueChargeTime.setText(String.valueOf(armorGoods.getmChargeTime() / 1000) + "(+" + chargeTimeDifference + ")");
                        } else {
                            valueChargeTime.setText(String.valueOf(armorGoods.getmChargeTime() / 1000) + "(" + chargeTimeDifference + ")");
                        }
                    } else {
                        valueChargeTime.setText(String.valueOf(armorGoods.getmChargeTime() / 1000));
                    }
                    chargeTimeLayout.setVisibility(View.VISIBLE);
                }

                if (armorGoods.getmFlexibility() != 0) {
                    if (shipArmorGoods != null && !MarketUtils.isSet(armorGoods)) {
                        int flexibilityDifference = armorGoods.getmFlexibility() - shipArmorGoods.getmFlexibility();
                        if (flexibilityDifference > 0) {
                            valueFlexibility.setText(String.valueOf(armorGoods.getmFlexibility()) + " " + "(+" + flexibilityDifference + ")");
                        } else {
                            valueFlexibility.setText(String.valueOf(armorGoods.getmFlexibility()) + " " + "(" + flexibilityDifference + ")");
                        }
                    } else {
                        valueFlexibility.setText(String.valueOf(armorGoods.getmFlexibility()));
                    }
                    flexibilityLayout.setVisibility(View.VISIBLE);
                }

                if (armorGoods.getmRange() != 0) {
                    if (shipArmorGoods != null && !MarketUtils.isSet(armorGoods)) {
                        int rangeDifference = armorGoods.getmRange() - shipArmorGoods.getmRange();
                        if (rangeDifference > 0) {
                            valueRange.setText(String.valueOf(armorGoods.getmRange()) + "(+" + rangeDifference + ")");
                        } else {
                            valueRange.setText(String.valueOf(armorGoods.getmRange()) + "(" + rangeDifference + ")");
                        }
                    } else {
                        valueRange.setText(String.valueOf(armorGoods.getmRange()));
                    }
                    rangeLayout.setVisibility(View.VISIBLE);
                }
                break;
            case CANNONS:

                // Cannons: the ship's cannon of the same slot type is the comparison target, and
                // differences appear only when that cannon exists, this cannon is not installed,
                // and both types match.
                CannonGoods cannonGoods = (CannonGoods) goods;

                CannonGoods similarCannon = null;

                switch (cannonGoods.getCannonType()) {
                    case BOARD:
                        valueCannonType.setText(activity.getString(R.string.board));
                        similarCannon = ship.getCannonBoardGoods();

                        if (similarCannon != null && !MarketUtils.isSet(cannonGoods) && similarCannon.getCannonType() == cannonGoods.getCannonType()) {
                            int countDifference = cannonGoods.getCount() - similarCannon.getCount();
                            if (countDifference > 0) {
                                valueQuantity.setText(String.valueOf(cannonGoods.getCount()) + "(+" + countDifference + ")");
                            } else {
                                valueQuantity.setText(String.valueOf(cannonGoods.getCount()) + "(" + countDifference + ")");
                            }
                        } else {
                            valueQuantity.setText(String.valueOf(cannonGoods.getCount()));
                        }
                        break;
                    case FODDER:
                        valueCannonType.setText(activity.getString(R.string.fodder));
                        similarCannon = ship.getCannonFodderGoods();

                        if (similarCannon != null && !MarketUtils.isSet(cannonGoods) && similarCannon.getCannonType() == cannonGoods.getCannonType()) {
                            int countDifference = cannonGoods.getCount() - similarCannon.getCount();
                            if (countDifference > 0) {
                                valueQuantity.setText(String.valueOf(cannonGoods.getCount()) + "(+" + countDifference + ")");
                            } else {
                                valueQuantity.setText(String.valueOf(cannonGoods.getCount()) + "(" + countDifference + ")");
                            }
                        } else {
                            valueQuantity.setText(String.valueOf(cannonGoods.getCount()));
                        }
                        break;
                    case BOW:
                        valueCannonType.setText(activity.getString(R.string.bow));
                        similarCannon = ship.getCannonBowGoods();

                        if (similarCannon != null && !MarketUtils.isSet(cannonGoods) && similarCannon.getCannonType() == cannonGoods.getCannonType()) {
                            int countDifference = cannonGoods.getCount() - similarCannon.getCount();
                            if (countDifference > 0) {
                                valueQuantity.setText(String.valueOf(cannonGoods.getCount()) + "(+" + countDifference + ")");
                            } else {
                                valueQuantity.setText(String.valueOf(cannonGoods.getCount()) + "(" + countDifference + ")");
                            }
                        } else {
                            valueQuantity.setText(String.valueOf(cannonGoods.getCount()));
                        }
                        break;
                    default:
                        break;
                }
                cannonTypeAmmunitionLayout.setVisibility(View.VISIBLE);
                cannonCountLayout.setVisibility(View.VISIBLE);

                // A null start or end angle counts as 0, and when both are 0 the angle defaults to
                // 60. Example: start 30 and end 120 gives 90.
                int startAngle = (cannonGoods.getStartAngle() != null) ? cannonGoods.getStartAngle() : 0;
                int endAngle = (cannonGoods.getEndAngle() != null) ? cannonGoods.getEndAngle() : 0;
                int angle = (startAngle == 0 && endAngle == 0) ? 60 : endAngle - startAngle;

                if (similarCannon != null && !MarketUtils.isSet(cannonGoods) && similarCannon.getCannonType() == cannonGoods.getCannonType()) {
                    float minAngleDifference = cannonGoods.getMinSpreadAngle() - similarCannon.getMinSpreadAngle();
                    float maxAngleDifference = cannonGoods.getMaxSpreadAngle() - similarCannon.getMaxSpreadAngle();
                    // Differences are cast to int for display, which truncates toward zero.
                    // Example: 2.7 shows "+2"; -0.5 becomes 0 and, not being above 0, shows "0".
                    String minDifference = (minAngleDifference > 0) ? "+" + String.valueOf((int) minAngleDifference) : String.valueOf((int) minAngleDifference);
                    String maxDifference = (maxAngleDifference > 0) ? "+" + String.valueOf((int) maxAngleDifference) : String.valueOf((int) maxAngleDifference);
                    valueAccuracy.setText(String.valueOf((int) cannonGoods.getMinSpreadAngle()) + "(" + minDifference + ")" + "/" + String.valueOf((int) cannonGoods.getMaxSpreadAngle()) + "(" + maxDifference + ")");
                } else {
                    // Without a comparison the raw float values are shown, for example "1.5/3.0".
                    valueAccuracy.setText(cannonGoods.getMinSpreadAngle() + "/" + cannonGoods.getMaxSpreadAngle());
                }
                accuracyLayout.setVisibility(View.VISIBLE);

                if (similarCannon != null && !MarketUtils.isSet(cannonGoods) && similarCannon.getCannonType() == cannonGoods.getCannonType()) {
                    float minAngleDifference = cannonGoods.getMinVerticalAngle() - similarCannon.getMinVerticalAngle();
                    float maxAngleDifference = cannonGoods.getMaxVerticalAngle() - similarCannon.getMaxVerticalAngle();
                    String minDifference = (minAngleDifference > 0) ? "+" + String.valueOf((int) minAngleDifference) : String.valueOf((int) minAngleDifference);
                    String maxDifference = (maxAngleDifference > 0) ? "+" + String.valueOf((int) maxAngleDifference) : String.valueOf((int) maxAngleDifference);
                    valueMinMaxVerticalAngle.setText(String.valueOf((int) cannonGoods.getMinVerticalAngle()) + "(" + minDifference + ")" + "/" + String.valueOf((int) cannonGoods.getMaxVerticalAngle()) + "(" + maxDifference + ")");
                } else {
                    valueMinMaxVerticalAngle.setText(cannonGoods.getMinVerticalAngle() + "/" + cannonGoods.getMaxVerticalAngle());
                }
                verticalAngleLayout.setVisibility(View.VISIBLE);

                if (similarCannon != null && !MarketUtils.isSet(cannonGoods) && similarCannon.getCannonType() == cannonGoods.getCannonType()) {
                    float reductionSpeedDifference = cannonGoods.getReductionSpeed() - similarCannon.getReductionSpeed();
                    valueReductionSpeed.setText(String.valueOf((int) cannonGoods.getReductionSpeed()) + "(" + (int) reductionSpeedDifference + ")");
                } else {
                    valueReductionSpeed.setText(String.valueOf((int) cannonGoods.getReductionSpeed()));
                }
                reductionSpeedLayout.setVisibility(View.VISIBLE);

                // Cannon charge time is shown in seconds through decimalFormat, applied to both
                // the value and the difference.
                if (similarCannon != null && !MarketUtils.isSet(cannonGoods) && similarCannon.getCannonType() == cannonGoods.getCannonType()) {
                    int chargeTimeDifference = cannonGoods.getChargeTime() - similarCannon.getChargeTime();
                    if (chargeTimeDifference > 0) {
                        valueChargeTime.setText(decimalFormat.format((cannonGoods.getChargeTime() / 1000.0)) + "(+" + decimalFormat.format((chargeTimeDifference / 1000.0)) + ")");
                    } else {
                        valueChargeTime.setText(decimalFormat.format((cannonGoods.getChargeTime() / 1000.0)) + "(" + decimalFormat.format((chargeTimeDifference / 1000.0)) + ")");
                    }
                } else {
                    valueChargeTime.setText(String.valueOf(decimalFormat.format((cannonGoods.getChargeTime() / 1000.0))));
                }
                chargeTimeLayout.setVisibility(View.VISIBLE);

                if (similarCannon != null && !MarketUtils.isSet(cannonGoods) && similarCannon.getCannonType() == cannonGoods.getCannonType()) {
                    int rangeDifference = cannonGoods.getRange() - similarCannon.getRange();
                    if (rangeDifference >= 0) {
                        valueRange.setText(String.valueOf(cannonGoods.getRange()) + "(+" + rangeDifference + ")");
                    } else {
                        valueRange.setText(String.valueOf(cannonGoods.getRange()) + "(" + rangeDifference + ")");
                    }
                } else {
                    valueRange.setText(String.valueOf(cannonGoods.getRange()));
                }
                rangeLayout.setVisibility(View.VISIBLE);

                // The damage difference compares totals, damage times count. Example: 10 x 3 = 30
                // against 8 x 2 = 16 gives 14 and text "10-30(+14)".
                if (similarCannon != null && !MarketUtils.isSet(cannonGoods) && similarCannon.getCannonType() == cannonGoods.getCannonType()) {
                    int damageDifference = cannonGoods.getDamage() * cannonGoods.getCount() - similarCannon.getDamage() * similarCannon.getCount();
                    if (damageDifference >= 0) {
                        if (cannonGoods.getCount() == 1) {
                            valueDamage.setText(String.valueOf(cannonGoods.getDamage()) + "(+" + damageDifference + ")");
                        } else {
                            valueDamage.setText(String.valueOf(cannonGoods.getDamage()) + "-" + cannonGoods.getDamage() * cannonGoods.getCount() + "(+" + damageDifference + ")");
                        }
                    } else {
                        if (cannonGoods.getCount() == 1) {
                            if (damageDifference < 0) {
                                valueDamage.setText(String.valueOf(cannonGoods.getDamage()) + "(" + damageDifference + ")");
                            } else {
                                valueDamage.setText(String.valueOf(cannonGoods.getDamage()) + "(+" + damageDifference + ")");
                            }
                        } else {
                            valueDamage.setText(String.valueOf(cannonGoods.getDamage()) + "-" + cannonGoods.getDamage() * cannonGoods.getCount() + "(" + damageDifference + ")");
                        }
                    }
                } else {
                    // Without a comparison the text is always a range, so count 1 with damage 10
                    // shows "10-10".
                    valueDamage.setText(String.valueOf(cannonGoods.getDamage()) + "-" + cannonGoods.getDamage() * cannonGoods.getCount());
                }
                damageLayout.setVisibility(View.VISIBLE);

                if (similarCannon != null && !MarketUtils.isSet(cannonGoods) && similarCannon.getCannonType() == cannonGoods.getCannonType()) {
                    float armorPiercingDifference = cannonGoods.getArmorPiercing() - similarCannon.getArmorPiercing();
                    if (armorPiercingDifference >= 0) {
                        valueArmorPiercing.setText(String.valueOf(cannonGoods.getArmorPiercing()) + "(+" + armorPiercingDifference + ")");
                    } else {
                        valueArmorPiercing.setText(String.valueOf(cannonGoods.getArmorPiercing()) + "(" + armorPiercingDifference + ")");
                    }
                } else {
                    valueArmorPiercing.setText(String.valueOf(cannonGoods.getArmorPiercing()));
                }
                armorPiercingLayout.setVisibility(View.VISIBLE);

                // The other cannon's angle uses the same null-to-0 and default-60 rule before
                // subtracting. Example: 90 against a default 60 shows "90(+30)".
                if (!MarketUtils.isSet(cannonGoods) && similarCannon != null && similarCannon.getCannonType() == cannonGoods.getCannonType()) {

                    int startSimilarAngle = (similarCannon == null) ? 0 : similarCannon.getStartAngle() != null ? similarCannon.getStartAngle() : 0;
                    int endSimilarAngle = (similarCannon == null) ? 0 : similarCannon.getEndAngle() != null ? similarCannon.getEndAngle() : 0;

                    int angleDifference = angle - ((startSimilarAngle == 0 && endSimilarAngle == 0) ? 60 : endSimilarAngle - startSimilarAngle);
                    if (angleDifference >= 0) {
                        valueAngle.setText(String.valueOf(angle) + "(+" + angleDifference + ")");
                    } else {
                        valueAngle.setText(String.valueOf(angle) + "(" + angleDifference + ")");
                    }
                } else {
                    valueAngle.setText(String.valueOf(angle));
                }
                angleLayout.setVisibility(View.VISIBLE);

                // Optional module bonuses on a cannon appear only when non-zero, using the same
                // comparison rule as the rows above.
                if (cannonGoods.getmHealth() != 0) {
                    if (similarCannon != null && !MarketUtils.isSet(cannonGoods) && similarCannon.getCannonType() == cannonGoods.getCannonType()) {
                        int healthDifference = cannonGoods.getmHealth() - similarCannon.getmHealth();
                        if (healthDifference >= 0) {
                            valueHealth.setText(String.valueOf(cannonGoods.getmHealth()) + "(+" + healthDifference + ")");
                        } else {
                            valueHealth.setText(String.valueOf(cannonGoods.getmHealth()) + "(" + healthDifference + ")");
                        }
                    } else {
                        valueHealth.setText(String.valueOf(cannonGoods.getmHealth()));
                    }
                    healthLayout.setVisibility(View.VISIBLE);
                }
                if (cannonGoods.getmSpeed() != 0) {
                    if (similarCannon != null && !MarketUtils.isSet(cannonGoods) && similarCannon.getCannonType() == cannonGoods.getCannonType()) {
                        int speedDifference = cannonGoods.getmSpeed() - similarCannon.getmSpeed();
                        if (speedDifference >= 0) {
                            valueSpeed.setText(String.valueOf(cannonGoods.getmSpeed()) + "(+" + speedDifference + ")");
                        } else {
                            valueSpeed.setText(String.valueOf(cannonGoods.getmSpeed()) + "(" + speedDifference + ")");
                        }
                    } else {
                        valueSpeed.setText(String.valueOf(cannonGoods.getmSpeed()));
                    }
                    speedLayuot.setVisibility(View.VISIBLE);
                }
                if (cannonGoods.getmFlexibility() != 0) {
                    if (similarCannon != null && !MarketUtils.isSet(cannonGoods) && similarCannon.getCannonType() == cannonGoods.getCannonType()) {
                        int flexibilityDifference = cannonGoods.getmFlexibility() - similarCannon.getmFlexibility();
                        if (flexibilityDifference >= 0) {
                            valueFlexibility.setText(String.valueOf(cannonGoods.getmFlexibility()) + "(+" + flexibilityDifference + ")");
                        } else {
                            valueFlexibility.setText(String.valueOf(cannonGoods.getmFlexibility()) + "(" + flexibilityDifference + ")");
                        }
                    } else {
                        valueFlexibility.setText(String.valueOf(cannonGoods.getmFlexibility()));
                    }
                    flexibilityLayout.setVisibility(View.VISIBLE);
                }
                if (cannonGoods.getmBoarding() != 0) {
                    if (similarCannon != null && !MarketUtils.isSet(cannonGoods) && similarCannon.getCannonType() == cannonGoods.getCannonType()) {
                        int boardingDifference = cannonGoods.getmBoarding() - similarCannon.getmBoarding();
                        if (boardingDifference >= 0) {
                            valueBoarding.setText(String.valueOf(cannonGoods.getmBoarding()) + "(+" + boardingDifference + ")");
                        } else {
                            valueBoarding.setText(String.valueOf(cannonGoods.getmBoarding()) + "(" + boardingDifference + ")");
                        }
                    } else {
                        valueBoarding.setText(String.valueOf(cannonGoods.getmBoarding()));
                    }
                    boardingLayout.setVisibility(View.VISIBLE);
                }
                if (cannonGoods.getmArmoring() != null && cannonGoods.getmArmoring().length() > 0) {
                    valueArmor.setText(cannonGoods.getmArmoring());
                    armorLayout.setVisibility(View.VISIBLE);
                }
                break;
            // Sails always compare with the ship's sail unless this sail is installed; the ship's
            // sail is read without a null check, as in refreshShipInfo and refreshShipModules.
            case SAILS:

                SailGoods sailGoods = (SailGoods) goods;

                // Speed and health rows are always shown for sails; boarding, charge time, range
                // and flexibility only when non-zero.
                if (!MarketUtils.isSet(sailGoods)) {
                    int speedDifference = sailGoods.getmSpeed() - ship.getSailGoods().getmSpeed();
                    if (speedDifference >= 0) {
                        valueSpeed.setText(String.valueOf(sailGoods.getmSpeed()) + "(+" + speedDifference + ")");
                    } else {
                        valueSpeed.setText(String.valueOf(sailGoods.getmSpeed()) + "(" + speedDifference + ")");
                    }
                } else {
                    valueSpeed.setText(String.valueOf(sailGoods.getmSpeed()));
                }
                speedLayuot.setVisibility(View.VISIBLE);


                if (!MarketUtils.isSet(sailGoods)) {
                    int healthDifference = sailGoods.getmHealth() - ship.getSailGoods().getmHealth();
                    if (healthDifference >= 0) {
                        valueHealth.setText(String.valueOf(sailGoods.getmHealth()) + "(+" + healthDifference + ")");
                    } else {
                        valueHealth.setText(String.valueOf(sailGoods.getmHealth()) + "(" + healthDifference + ")");
                    }
                } else {
                    valueHealth.setText(String.valueOf(sailGoods.getmHealth()));
                }
                healthLayout.setVisibility(View.VISIBLE);

                if (sailGoods.getmBoarding() != 0) {
                    if (!MarketUtils.isSet(sailGoods)) {
                        int boardingDifference = sailGoods.getmBoarding() - ship.getSailGoods().getmBoarding();
                        if (boardingDifference > 0) {
                            valueBoarding.setText(String.valueOf(sailGoods.getmBoarding()) + "(+" + boardingDifference + ")");
                        } else {
                            valueBoarding.setText(String.valueOf(sailGoods.getmBoarding()) + "(" + boardingDifference + ")");
                        }
                    } else {
                        valueBoarding.setText(String.valueOf(sailGoods.getmBoarding()));
                    }
                    boardingLayout.setVisibility(View.VISIBLE);
                }

                if (sailGoods.getmChargeTime() != 0) {
                    if (!MarketUtils.isSet(sailGoods)) {
                        int chargeTimeDifference = (sailGoods.getmChargeTime() - ship.getSailGoods().getmChargeTime()) / 1000;
                        if (chargeTimeDifference > 0) {
                            valueChargeTime.setText(String.valueOf(sailGoods.getmChargeTime() / 1000) + "(+" + chargeTimeDifference + ")");
                        } else {
                            valueChargeTime.setText(String.valueOf(sailGoods.getmChargeTime() / 1000) + "(" + chargeTimeDifference + ")");
                        }
                    } else {
                        valueChargeTime.setText(String.valueOf(sailGoods.getmChargeTime() / 1000));
                    }
                    chargeTimeLayout.setVisibility(View.VISIBLE);
                }

                if (sailGoods.getmRange() != 0) {
                    if (!MarketUtils.isSet(sailGoods)) {
                        int rangeDifference = sailGoods.getmRange() - ship.getSailGoods().getmRange();
                        if (rangeDifference > 0) {
                            valueRange.setText(String.valueOf(sailGoods.getmRange()) + "(+" + rangeDifference + ")");
                        } else {
                            valueRange.setText(String.valueOf(sailGoods.getmRange()) + "(" + rangeDifference + ")");
                        }
                    } else {
                        valueRange.setText(String.valueOf(sailGoods.getmRange()));
                    }
                    rangeLayout.setVisibility(View.VISIBLE);
                }


                if (sailGoods.getmFlexibility() != 0) {
                    if (!MarketUtils.isSet(sailGoods)) {
                        int flexibilityDifference = sailGoods.getmFlexibility() - ship.getSailGoods().getmFlexibility();
                        if (flexibilityDifference > 0) {
                            valueFlexibility.setText(String.valueOf(sailGoods.getmFlexibility()) + "(+" + flexibilityDifference + ")");
                        } else {
                            valueFlexibility.setText(String.valueOf(sailGoods.getmFlexibility()) + "(" + flexibilityDifference + ")");
                        }
                    } else {
                        valueFlexibility.setText(String.valueOf(sailGoods.getmFlexibility()));
                    }
                    flexibilityLayout.setVisibility(View.VISIBLE);
                }

                if (sailGoods.getmArmoring() != null && sailGoods.getmArmoring().length() > 0) {
                    valueArmor.setText(sailGoods.getmArmoring());
                    armorLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Linear search that returns the first tree item whose goods id matches, or null when none
     * does.
     */
    TreeItem findTreeItemByGoodId(Tree tree, long id) {
        TreeItem result = null;
        for (TreeItem treeItem : tree.getTreeItems()) {
            if (treeItem.getGoodID() == id) {
                result = treeItem;
                break;
            }
        }
        return result;
    }

    /**
     * Read by the next onShow, which opens ship info for the current ship and then clears the
     * flag.
     */
    public void setPendingShipShow(boolean pendingShipShow) {
        this.pendingShipShow = pendingShipShow;
    }
}
