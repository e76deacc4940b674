/*
 * Runs the main tabbed lobby screen. A GL surface showing a ship preview lies under an inflated
 * layout with seven tabs, one panel controller per tab, and a header with currency and experience
 * counts. Tab clicks and the open* shortcuts hide the current panel and show the target. They push
 * a back-stack entry for the panel and tab left behind, and move the selected and up_back markers;
 * goBack pops an entry to undo a switch. Client data requests are queued on the session connection
 * on resume and on every tab click, and each request carries a callback object holding this
 * activity. onActivityResult passes billing results to the billing helper or rotates, rewrites and
 * uploads a picked avatar photo.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.vending.billing.IabHelper;
import com.flurry.android.FlurryAgent;
import com.rensabex.core.FS;
import com.rensabex.gles20.activity.GLSurface;
import com.rensabex.gles20.activity.StereoManager;
import com.rensabex.jnimain.JniMain;
import com.rensabex.loader.Loader;
import com.teamspeak.ts.Voicechat;
import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.activity.tabs.preview.ShipPreviewScene;
import com.talbevan.piratesfight.client.bean.chat.PrivateMessage;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientDataRequest;
import com.talbevan.piratesfight.client.bean.client.ClientDataResponse;
import com.talbevan.piratesfight.client.bean.client.ClientDataUpdateType;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;
import com.talbevan.piratesfight.client.bean.tabs.market.ArmorGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;
import com.talbevan.piratesfight.client.bean.tabs.market.PurchasedGood;
import com.talbevan.piratesfight.client.bean.tabs.market.SailGoods;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.hints.GameState;
import com.talbevan.piratesfight.client.audio.SoundController;
import com.talbevan.piratesfight.client.audio.SoundManager;
import com.talbevan.piratesfight.client.voice.VoiceOption;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.shop.BasePanel;
import com.talbevan.piratesfight.client.shop.BillingHandler;
import com.talbevan.piratesfight.client.shop.FleetTabView;
import com.talbevan.piratesfight.client.shop.ProfileScreen;
import com.talbevan.piratesfight.client.shop.QuestPanel;
import com.talbevan.piratesfight.client.shop.ShipsAndSettingsTab;
import com.talbevan.piratesfight.client.shop.ShopDialog;
import com.talbevan.piratesfight.client.shop.ShopPanel;
import com.talbevan.piratesfight.client.shop.SocialTab;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.piratesfight.client.support.SessionManager;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Stack;

public class TabsMainActivity extends Activity implements View.OnClickListener, PopupWindow.OnDismissListener {
	private GameEntryController uiHelper;
	public IabHelper billingHelper;
	protected PiratesFightApp app;
	long sessionId;

	/**
	 * Holds BackStackItem entries (raw type) that record the panel and tab to return to. onClick
	 * and goBack empty it whenever the menu panel is involved, so a switch away from the menu
	 * starts a fresh history.
	 */
	private Stack backStack = new Stack();

	private View menuTab;
	private View bankTab;
	private View shopTab;
	private View socialTab;
	private View questsTab;
	private View battleTab;
	private View profileTab;

	private View menuContent;
	private View bankContent;
	private View shopContent;
	private View socialContent;
	private View questContent;
	private View battleContent;
	private View profileContent;
	private GLSurface glSurface;
	private View rootView;
	private View tabsView;
	private View progressView;
	private AnimationDrawable progressAnimation ;
	private View headerView;
	private View headerContainer;
	private TextView titleView;
	private TextView shipLevelView;
	private ImageView shipImageView;
    private View fleetMicroView;

	protected SoundController resourceManager = SoundManager.getInstance();

	protected Animation notificationAnimation;

    private FleetTabView battleTabController;

	private ShopPanel shopController;
	/**
	 * The panel on screen now. Every switch calls onHide on it before onShow on the next one, and
	 * currentTab is moved in the same step so that the lifecycle calls and the tab selection stay
	 * in agreement.
	 */
	BasePanel currentController;
	private QuestPanel questsController;
    ShipsAndSettingsTab menuController;
	private BillingHandler bankController;

	/**
	 * The shop dialog showing over the current tab, or null.
	 */
	private ShopDialog shopDialog;
    SocialTab socialController;
	ServerConnection requestSender;
	/**
	 * The tab view matching currentController. Only this tab has its up_back child invisible, and
	 * every other tab shows it.
	 */
	private View currentTab;
	private TextView goldView;
	private TextView silverView;
	private TextView clientExpView;
	private TextView shipExpView;
    private TabsMainImageGetter imageGetter;
    private String resourcesDir;
    private ShipPreviewScene surfaceContent;
    ProfileScreen profileTabController;

	// Lets the client data callbacks show the private messages that came with a response.
	static void deliverPrivateMessages(TabsMainActivity activity, List list) {
		activity.showPrivateMessages(list);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		System.out.println("getResources().getDisplayMetrics().density="+getResources().getDisplayMetrics().density);

        app = PiratesFightApp.getInstance();

		// Without client data, nothing below can build the header or pick a ship. The activity
		// returns to StartActivity with CLEAR_TOP and stops here; the early return keeps
		// bindShipInfo from running on null data.
		if(app.getClientData() == null) {
            Logger.error("BIZON ERROR onCreate from file: ", "TabsMainActivity : response.getClientData()==null");
			Intent intent = new Intent(this, StartActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return;
		}


        this.resourceManager.init(this);
		this.uiHelper = new GameEntryController(this);
		this.sessionId = app.getClientId();
		this.requestSender = SessionManager.getSession();

        // The platform library is loaded before the JniMain, StereoManager and FS calls that
        // follow.
        System.loadLibrary(Loader.getPlatformLibrary());

        //Init jni resourcesFile Explorer
        JniMain.Init(this, "com.talbevan.warships");

        // Stereo settings are applied only when the device reports 3D support; the defaults are
        // off, with an eye distance of 2.5.
        if (StereoManager.is3Davailable()){
            StereoManager.set3Denable(app.getPreferences().getBoolean("Stereo3DOn", false));
            StereoManager.SetEyeDistance(app.getPreferences().getFloat("stereo3DLevel", 2.5f));
        }

        // The trailing slash lets FS join file names to the directory by plain concatenation.
        resourcesDir = FileUtils.createExternalDir(this, "resources").toString();
        FS.setFilePrefix(resourcesDir + "/");
        FS.setBehavior(3);

        notificationAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_social_scale);

        glSurface = new GLSurface(this,false);
        glSurface.setVisibility(View.VISIBLE);
        // The GL surface becomes the base content view, and rootView is added over it later with
        // addContentView, so the tab layout draws above the 3D preview.
        setContentView(glSurface);
        rootView = getLayoutInflater().inflate(R.layout.main_activity, null);
        // rootView must already be inflated here, because bindShipInfo looks up the header views
        // inside it.
        bindShipInfo();

		tabsView = rootView.findViewById(R.id.tabs);
		progressView = rootView.findViewById(R.id.progress_response);
		progressAnimation = (AnimationDrawable)progressView.findViewById(R.id.progress_bar).getBackground();
        fleetMicroView = rootView.findViewById(R.id.fleetMicro);

		// The menu tab starts selected with its up_back hidden, which matches createControllers
		// making the menu panel current.
		menuTab = rootView.findViewById(R.id.tab_menu);
		menuTab.setSelected(true);
		menuTab.findViewById(R.id.up_back).setVisibility(View.INVISIBLE);
		menuTab.setOnClickListener(this);

		bankTab = rootView.findViewById(R.id.tab_bank);
		bankTab.setOnClickListener(this);

		shopTab = rootView.findViewById(R.id.tab_shop);
		shopTab.setOnClickListener(this);

		socialTab = rootView.findViewById(R.id.tab_social);
		socialTab.setOnClickListener(this);

		questsTab = rootView.findViewById(R.id.tab_quests);
		questsTab.setOnClickListener(this);

		profileTab = rootView.findViewById(R.id.tab_profile);
		profileTab.setOnClickListener(this);

		battleTab = rootView.findViewById(R.id.tab_battle);
		battleTab.setOnClickListener(this);

		menuContent = rootView.findViewById(R.id.menu_content);
		bankContent = rootView.findViewById(R.id.bank_content);
		shopContent = rootView.findViewById(R.id.shop_content);
		socialContent = rootView.findViewById(R.id.social_content);
		questContent = rootView.findViewById(R.id.quest_content);
		battleContent = rootView.findViewById(R.id.battle_content);
		profileContent = rootView.findViewById(R.id.profile_content);
        surfaceContent = new ShipPreviewScene(this);
        createControllers();

        // The overlay fills the whole window, so the GL preview shows only where the layout is
        // transparent.
        addContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));


		// Made after the controllers; showPrivateMessages uses it to resolve images in message
		// HTML.
		imageGetter = new TabsMainImageGetter(this);
		refreshShipInfo();
		updateAnimations();
		FlurryAgent.onStartSession(TabsMainActivity.this, "YOUR_FLURRY_API_KEY");

		applyVoiceSettings();
	}

	/**
	 * Caches the header views that the getters below return and fills the four counters once. The
	 * ship comes from the list at ClientUtils.getShipIndex(), so an index past the end of the list
	 * throws.
	 */
	private void bindShipInfo() {
		ClientData clientData = app.getClientData();
		Ship ship = (Ship) clientData.getShipList().get(ClientUtils.getShipIndex());

		headerView = rootView.findViewById(R.id.header);
		headerContainer = rootView.findViewById(R.id.headerView);
		titleView = (TextView)rootView.findViewById(R.id.title);

		shipLevelView = (TextView)rootView.findViewById(R.id.ship_info_ship_level);
		shipImageView = (ImageView)rootView.findViewById(R.id.ship_info_ship_img);

		goldView = (TextView)rootView.findViewById(R.id.ship_info_gold);
		silverView = (TextView)rootView.findViewById(R.id.ship_info_silver);
		clientExpView = (TextView)rootView.findViewById(R.id.ship_info_client_exp);
		shipExpView = (TextView)rootView.findViewById(R.id.ship_info_ship_exp);

		goldView.setText(String.valueOf(clientData.getPearls()));
		silverView.setText(String.valueOf(clientData.getCoins()));
		clientExpView.setText(String.valueOf(clientData.getFreeExperience()));
		shipExpView.setText(String.valueOf(ship.getShipExperience()));
	}

	private void applyVoiceSettings() {
		// The four flags default to false when no value is stored.
		Boolean offOn = app.getPreferences().getBoolean(VoiceOption.OFF.name(), false);
		Boolean speechToTextOn = app.getPreferences().getBoolean(VoiceOption.SPEECH_TEXT.name(), false);
		final Boolean voiceOn = app.getPreferences().getBoolean(VoiceOption.VOICE.name(), false);
		final Boolean voiceDetectionOn = app.getPreferences().getBoolean(VoiceOption.VOICE_DETECTION.name(), false);
		// When no mode is chosen, one is set by default. With all flags false, VOICE is turned on
		// where voice chat is supported; otherwise SPEECH_TEXT is turned on. An existing choice of
		// any other mode is left alone.
		if (Voicechat.isSupported()){
			if (!speechToTextOn && !offOn && !voiceDetectionOn)
				PreferencesHelper.putValue(VoiceOption.VOICE.name(), Boolean.valueOf(true));
		} else {
			if (!offOn && !voiceOn && !voiceDetectionOn)
				PreferencesHelper.putValue(VoiceOption.SPEECH_TEXT.name(), Boolean.valueOf(true));

		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		// The preview scene is attached again on every resume, after the surface itself resumes.
		glSurface.onResume();
        glSurface.SetSurfaceContent(surfaceContent);
		currentController.onShow();
		// Read before setCurrentActivity overwrites it below. If the previous activity was
		// Activity3D, the refresh is sent with quickUpdate true and, for a player in a fleet, the
		// battle tab opens.
		boolean fromBattle = app.getCurrentActivity() instanceof Activity3D;
		requestClientData(ClientDataUpdateType.UPDATE_ALL_WITHOUT_GO0DS, fromBattle);
		app.setCurrentActivity(this);
		PiratesFightApp.getInstance().checkRateAppDialog();
		if (PiratesFightApp.getInstance().getClientData().getFleetInfo().isInFleet() && fromBattle)
			openBattle(false, false);
	}

	/**
	 * Swaps icon and text colour on five tabs and sets their enabled state. Social and battle are
	 * not touched, so they stay clickable either way.
	 */
	public void setTabsActive(boolean active) {
		if (active) {
            ((ImageView)(menuTab.findViewById(R.id.tab_menu_icon))).setImageDrawable(SoftResources.get(R.drawable.tab_menu_icon));
            ((TextView)(menuTab.findViewById(R.id.tab_menu_text))).setTextColor(Color.WHITE);

            ((ImageView)(bankTab.findViewById(R.id.tab_bank_icon))).setImageDrawable(SoftResources.get(R.drawable.tab_bank_icon));
            ((TextView)(bankTab.findViewById(R.id.tab_bank_text))).setTextColor(Color.WHITE);

            ((ImageView)(shopTab.findViewById(R.id.tab_shop_icon))).setImageDrawable(SoftResources.get(R.drawable.tab_shop_icon));
            ((TextView)(shopTab.findViewById(R.id.tab_shop_text))).setTextColor(Color.WHITE);

            ((ImageView)(questsTab.findViewById(R.id.tab_tutor_icon))).setImageDrawable(SoftResources.get(R.drawable.tab_tutor_icon));
            ((TextView)(questsTab.findViewById(R.id.tab_tutor_text))).setTextColor(Color.WHITE);

            ((ImageView)(profileTab.findViewById(R.id.tab_profile_icon))).setImageDrawable(SoftResources.get(R.drawable.tab_profile_icon));
            ((TextView)(profileTab.findViewById(R.id.tab_profile_text))).setTextColor(Color.WHITE);
		} else {
            ((ImageView)(menuTab.findViewById(R.id.tab_menu_icon))).setImageDrawable(SoftResources.get(R.drawable.tab_menu_disabled_icon));
            ((TextView)(menuTab.findViewById(R.id.tab_menu_text))).setTextColor(Color.GRAY);

            ((ImageView)(bankTab.findViewById(R.id.tab_bank_icon))).setImageDrawable(SoftResources.get(R.drawable.tab_bank_disabled_icon));
            ((TextView)(bankTab.findViewById(R.id.tab_bank_text))).setTextColor(Color.GRAY);

            ((ImageView)(shopTab.findViewById(R.id.tab_shop_icon))).setImageDrawable(SoftResources.get(R.drawable.tab_shop_disabled_icon));
            ((TextView)(shopTab.findViewById(R.id.tab_shop_text))).setTextColor(Color.GRAY);

            ((ImageView)(questsTab.findViewById(R.id.tab_tutor_icon))).setImageDrawable(SoftResources.get(R.drawable.tab_tutor_disabled_icon));
            ((TextView)(questsTab.findViewById(R.id.tab_tutor_text))).setTextColor(Color.GRAY);

            ((ImageView)(profileTab.findViewById(R.id.tab_profile_icon))).setImageDrawable(SoftResources.get(R.drawable.tab_profile_disabled_icon));
            ((TextView)(profileTab.findViewById(R.id.tab_profile_text))).setTextColor(Color.GRAY);
		}
		menuTab.setEnabled(active);
		bankTab.setEnabled(active);
		shopTab.setEnabled(active);
		profileTab.setEnabled(active);
		questsTab.setEnabled(active);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The GL surface pauses first, then the visible panel.
		glSurface.onPause();
		currentController.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        // glSurface is still null when onCreate left early for missing client data.
        if(glSurface != null) {
            glSurface.onDestroy();
        }

		// The billing helper is released and cleared so later onActivityResult calls skip it.
		if (billingHelper != null) billingHelper.dispose();
		billingHelper = null;

		app.clearViewTree(findViewById(android.R.id.content));
	}

	/**
	 * Each panel receives its own content container. The menu panel and tab become current, to
	 * match the selection set in onCreate.
	 */
	private void createControllers() {
        menuController = new ShipsAndSettingsTab(this, menuContent);
		
		bankController = new BillingHandler(this, bankContent);
		socialController = new SocialTab(this, socialContent);
		shopController = new ShopPanel(this, shopContent);
		questsController = new QuestPanel(this, questContent);
        battleTabController = new FleetTabView(this, battleContent);
        profileTabController = new ProfileScreen(this, profileContent);
		

		currentController = menuController;
		currentTab = menuTab;
	}

	/**
	 * A null animation clears the icon's animation and a non-null one starts it; a missing icon
	 * view is ignored.
	 */
	private void setSocialAnimation(Animation animation1) {
		if (animation1 == null) {
			View view = socialTab.findViewById(R.id.tab_social_icon);
			if (view != null){
				view.setAnimation(null);
			}
		} else {
			View view = socialTab.findViewById(R.id.tab_social_icon);
			if (view != null){
				view.startAnimation(animation1);
			}
		}
	}
	
	private void setBattleAnimation(Animation animation2) {
		if (animation2 == null) {
			View view = battleTab.findViewById(R.id.tab_battle_icon);
			if (view != null)
				view.setAnimation(null);
		} else {
			View view = battleTab.findViewById(R.id.tab_battle_icon);
			if (view != null)
				view.startAnimation(animation2);
		}
	}

	@Override
	public void onClick(View v) {
		BasePanel controller = null;
		// The outgoing tab is deselected and its up_back shown before the switch below.
		currentTab.setSelected(false);
		v.setSelected(true);

		currentTab.findViewById(R.id.up_back).setVisibility(View.VISIBLE);
		switch (v.getId()) {
		case R.id.tab_menu:
			controller = menuController;
			break;
		case R.id.tab_bank:
			controller = bankController;
			break;
		case R.id.tab_shop:
			controller = shopController;
			break;
		case R.id.tab_social:
			controller = socialController;
			break;
		case R.id.tab_quests:
			controller = questsController;
			break;
		case R.id.tab_battle:
			controller = battleTabController;
			break;
		case R.id.tab_profile:
			controller = profileTabController;
			break;
		}
		// Tapping the tab that is already open calls onReturn and pushes nothing.
		if (currentController == controller){
			currentController.onReturn();
		} else {
			// Leaving the menu panel wipes old history, so the new entry becomes the only one. For
			// example, menu to shop to bank leaves [menu, shop]; back goes to shop, then to menu.
			if (currentController instanceof ShipsAndSettingsTab)
				backStack.clear();
			BackStackItem item = new BackStackItem(this );
			item.setPanel(currentController);
			item.setPreviousView(currentTab);			
			item.setView(v);
			backStack.push(item);
			currentController.onHide();
			controller.onShow();
		}
		currentController = controller;
		currentTab = v;
		currentTab.findViewById(R.id.up_back).setVisibility(View.INVISIBLE);
		
		// Every tab click asks for a full refresh with quickUpdate false.
		requestClientData(ClientDataUpdateType.UPDATE_ALL_WITHOUT_GO0DS, false);
	}

	@Override
	public void onDismiss() {
	}

	@Override
	public void onBackPressed() {
		// Back goes to the current panel instead of the default handling that finishes the
		// activity.
		currentController.onBackPressed();
	}

	public void goBack(){
		// Does nothing on an empty stack. Otherwise it hides the current panel, shows the stored
		// one and moves selection to the stored previous tab.
		if (!backStack.empty()){
			BackStackItem item = (BackStackItem )backStack.pop();
			currentController.onHide();
			currentController = item.getPanel();
			// Returning to the menu panel drops any deeper entries left on the stack.
			if (currentController instanceof ShipsAndSettingsTab)
				backStack.clear();
			currentController.onShow();
			currentTab.findViewById(R.id.up_back).setVisibility(View.VISIBLE);
			currentTab.setSelected(false);
			currentTab = item.getPreviousView();
			currentTab.findViewById(R.id.up_back).setVisibility(View.INVISIBLE);
			currentTab.setSelected(true);
		}
	}

	public TabsMainImageGetter getImageGetter() {
		return imageGetter;
	}

	public ServerConnection getRequestSender() {
		return requestSender;
	}

	public SoundController getResourceManager() {
		return resourceManager;
	}

	/**
	 * Sets the same four header counters as bindShipInfo, using the ship at the current ship
	 * index.
	 */
	public void refreshShipInfo() {
		ClientData clientData = app.getClientData();
		Ship ship = (Ship) clientData.getShipList().get(ClientUtils.getShipIndex());
		goldView.setText(String.valueOf(clientData.getPearls()));
		silverView.setText(String.valueOf(clientData.getCoins()));
		clientExpView.setText(String.valueOf(clientData.getFreeExperience()));
		shipExpView.setText(String.valueOf(ship.getShipExperience()));
		
	}

	public void updateAnimations(){
		ClientData clientData2 = app.getClientData();
		// The social icon pulses when friend requests plus unread dialogs exceed zero; for
		// example, 2 + 0 gives 2 and the icon animates. The battle icon pulses on pending fleet
		// invites, and both icons share one Animation instance.
		int notifyCount = clientData2.getRequestCountFriends()+ clientData2.getRequestCountUnreadDialog();
		if (notifyCount>0){
			setSocialAnimation(notificationAnimation);
		}else{
			setSocialAnimation((Animation) null);
		}
		
		if (clientData2.getRequestCountFleetInvite()>0){
			setBattleAnimation(notificationAnimation);
		}else{
			setBattleAnimation((Animation) null);
		}
	}
	
	/**
	 * Sent asynchronously; TabsMainDataCallback receives the quickUpdate flag.
	 */
	public void requestClientData(ClientDataUpdateType dataUpdateType, final boolean quickUpdate) {
		ClientDataRequest clientDataRequest = new ClientDataRequest();
		clientDataRequest.setClientDataUpdateType(dataUpdateType);
		requestSender.enqueue(new ServerRequest(ServerConnection.clientDataUrl, clientDataRequest, ClientDataResponse.class, new TabsMainDataCallback(this, quickUpdate)));
	}

	/**
	 * Same request without the flag, handled by TabsMainResponseCallback.
	 */
	public void requestClientData(ClientDataUpdateType dataUpdateType) {
		ClientDataRequest clientDataRequest = new ClientDataRequest();
		clientDataRequest.setClientDataUpdateType(dataUpdateType);
		requestSender.enqueue(new ServerRequest(ServerConnection.clientDataUrl, clientDataRequest, ClientDataResponse.class, new TabsMainResponseCallback(this)));
	}

	/**
	 * Makes sure each ship and its equipped parts appear among purchased goods. Then it selects
	 * the default ship and passes level, progress, coins and pearls to GameState.
	 */
	public void applyClientData(ClientDataResponse response) {
		ClientData clientData = response.getClientData();
		
		// The comparison uses the list the app held before this call; the response's own list goes
		// to savePurchasedGoods only at the end.
		List<PurchasedGood> purchasedGoods = PiratesFightApp.getInstance().getPurchasedGoods();
		List<Ship> ships = clientData.getShipList();
		for (Ship ship : ships) {
			SailGoods main = ship.getSailGoods();
			ArmorGoods armorGoods = ship.getArmorGoods();
			CannonGoods boardGoods = ship.getCannonBoardGoods();
			CannonGoods bowGoods = ship.getCannonBowGoods();
			CannonGoods fodderGoods = ship.getCannonFodderGoods();
			
			boolean addSail = true;
			boolean addArmor = true;
			boolean addBoard = true;
			boolean addBow = true;
			boolean addFodder = true;
			boolean addShip = true;
			
			// Each equipped part whose id matches any purchased good id has its flag cleared. For
			// example, with the ship goods id 7 and sail 12 against a purchased list of [7], only
			// the sail is added.
			for (PurchasedGood good : purchasedGoods) {
				if (main!=null && main.getId() == good.getGoodID()){
					addSail = false;
				}
				
				if (armorGoods!=null && armorGoods.getId() == good.getGoodID()){
					addArmor = false;
				}
				
				if (boardGoods!=null && boardGoods.getId() == good.getGoodID()){
					addBoard = false;
				}
				
				if (bowGoods!=null && bowGoods.getId() == good.getGoodID()){
					addBow = false;
				}
				
				if (fodderGoods!=null && fodderGoods.getId() == good.getGoodID()){
					addFodder = false;
				}
				
				if (ship.getIdGoods() == good.getGoodID()){
					addShip = false;
				}
			}
			
			if (addShip){				
				MarketUtils.addPurchasedGood(GoodsType.SHIPS, ship.getIdGoods());
			}
			
			if (addSail && main!=null){
				MarketUtils.addPurchasedGood(GoodsType.SAILS, main.getId());
			}
			
			if (addArmor && armorGoods!=null){
				MarketUtils.addPurchasedGood(GoodsType.ARMORS, armorGoods.getId());
			}
			
			// Board, bow and fodder cannons are all registered as CANNONS. Empty slots are skipped
			// by the null checks.
			if (addBoard && boardGoods!=null){
				MarketUtils.addPurchasedGood(GoodsType.CANNONS, boardGoods.getId());
			}
			
			if (addBow && bowGoods!=null){
				MarketUtils.addPurchasedGood(GoodsType.CANNONS, bowGoods.getId());
			}
			
			if (addFodder && fodderGoods!=null){
				MarketUtils.addPurchasedGood(GoodsType.CANNONS, fodderGoods.getId());
			}
		}

		// Picks the first ship marked default. If none is marked, the stored ship index is left as
		// it was.
		int i = 0;
		for (Ship ship : ships) {
			if (ship.isDefaultShip()) {
				ClientUtils.setShipIndex(i);
				break;
			}
			i++;
		}
		
		GameState.setFirst(response.getClientData().getLevel());
		GameState.setSecond(response.getClientData().getNextLevelProgress());
		GameState.setThird(response.getClientData().getCoins());
		GameState.setFourth(response.getClientData().getPearls());

		PiratesFightApp.getInstance().savePurchasedGoods(response.getPurchasedGoodList());
	}

	/**
	 * A null list shows nothing. Each message gets its own dialog, so several messages stack up as
	 * separate windows.
	 */
	private void showPrivateMessages(List<PrivateMessage> elements) {
		if (elements!=null){
			for (PrivateMessage message : elements) {
				final Dialog errorDialog = new Dialog(this, R.style.MyDialog);
				errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				errorDialog.setContentView(R.layout.private_message);
				errorDialog.findViewById(R.id.close).setOnClickListener(new PrivateMessageCloseListener(this, errorDialog));
				TextView errorMessageTV = (TextView) errorDialog.findViewById(R.id.message);
				// Message text is parsed as HTML, and image tags are loaded through imageGetter.
				errorMessageTV.setText(Html.fromHtml(message.getMessage(), imageGetter, null));
				errorDialog.findViewById(R.id.ok).setOnClickListener(new PrivateMessageOkListener(this, errorDialog));
				// Showing a dialog on a finishing activity throws a window token error, so those
				// dialogs are built but not shown.
				if (!isFinishing())
					errorDialog.show();
			}
		}
	}

	public GameEntryController getUiHelper() {
		return uiHelper;
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Billing results are consumed first. Only unhandled results with RESULT_OK are treated as
    	// a photo pick.
    	if (billingHelper != null && billingHelper.handleActivityResult(requestCode, resultCode, data)) {
    		Logger.trace("onActivityResult("+requestCode+","+resultCode+","+data);
    	} else if (resultCode == Activity.RESULT_OK){
    		// The file that gets rotated, rewritten and uploaded always comes from the profile
    		// panel's selected path, not from the returned Uri.
    		String path = profileTabController.getSelectedPath();
    		Uri selectedPathUri = null;
    		if(data != null)
    			selectedPathUri = data.getData();
    		int angle = 0;
    		// With no Uri in the result, the newest external image (highest _ID) supplies the
    		// orientation. If the query returns no rows, the angle stays 0 and no rotation
    		// happens.
    		if(selectedPathUri == null ){
    			String[] projection = { MediaStore.Images.ImageColumns._ID,
    					MediaStore.Images.ImageColumns.DATA,
    					MediaStore.Images.ImageColumns.ORIENTATION};
    			// Newest image in external storage
    			Cursor imagecursor = managedQuery (MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.ImageColumns._ID+" DESC");
    			long image_id = 0L;
    			if (imagecursor != null && imagecursor.moveToFirst()) {
    				image_id = imagecursor.getLong(0);
    				angle = imagecursor.getInt(2);
    			}
    			selectedPathUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,String.valueOf(image_id));
    		}else{

    			Cursor cursor = managedQuery(selectedPathUri, new String[] {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
    			if (cursor != null && cursor.moveToFirst()) {
    				angle = cursor.getInt(1);
    			}

    		}

    		// The photo is decoded at reduced size before rotating. A 90-degree angle turns a w by
    		// h bitmap into h by w, which is written back over the original file.
    		Bitmap bitmap = decodeScaledBitmap(path);
    		if (angle != 0 && bitmap != null) {
    			Matrix matrix = new Matrix();
    			matrix.preRotate(angle);
    			Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    			// Both bitmaps are recycled at once to free their pixel memory before the upload
    			// is queued.
    			bitmap.recycle();
    			saveBitmap(result, path);
    			result.recycle();
    		}

    		// Uploads the file whether or not it was rotated.
    		uploadPhoto(path);

    	}
    }

	private void saveBitmap(Bitmap result, String path) {
		FileOutputStream outStream = null;
		try{
			outStream = new FileOutputStream(path);
			// Written as JPEG at quality 100. The stream is closed in finally on both the success
			// and the failure path.
			result.compress(Bitmap.CompressFormat.JPEG, 100, outStream);

		}catch(IOException e){

		}finally {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
				}
			}

		}
	}

	/**
	 * The first pass reads only the dimensions. Width and height are halved together until the
	 * pixel count is at most app.getCacheSize(), and the sample size doubles each time. For
	 * example, 4000x3000 with a limit of 3000000 stops at 2000x1500 with scale 2.
	 */
	private Bitmap decodeScaledBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int bmHeight1 = options.outHeight;
		// For an unreadable file, BitmapFactory reports -1 for both sides. The product of 1 ends
		// the loop right away, and decodeFile returns null, which the caller checks.
		int bmWidth1 = options.outWidth;
		int scale = 1;
		while (bmWidth1 * bmHeight1 > app.getCacheSize()) {
			bmHeight1 = bmHeight1 / 2;
			bmWidth1 = bmWidth1 / 2;
			scale *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		return bitmap;
	}
	
	/**
	 * Queued on the avatar endpoint; UploadResultCallback receives the result later.
	 */
	public void uploadPhoto(String path) {
		requestSender.enqueue(new ServerRequest(ServerConnection.avatarUrl, path, new UploadResultCallback(this)));
	}

	public void showMagicGoods(MagicGoods g) {
		currentController.onHide();
		// Both checks see the outgoing panel, because currentController is reassigned only below.
		// Coming from the menu resets the market ship index and leaves one history entry. From any
		// other panel nothing is pushed, so back returns to whatever entry was already on top.
		if (currentController instanceof ShipsAndSettingsTab){
			MarketUtils.setShipIndex(0);
		}
		shopController.onShow();
		shopController.showMagicGoods(g);
		if (currentController instanceof ShipsAndSettingsTab){
			backStack.clear();
			BackStackItem item = new BackStackItem(this);
			item.setPanel(currentController);
			item.setPreviousView(currentTab);
			item.setView(shopTab);
			backStack.push(item);
		}
		currentController = shopController;		
		currentTab.findViewById(R.id.up_back).setVisibility(View.VISIBLE);
		currentTab.setSelected(false);
		
		currentTab = shopTab;
		currentTab.findViewById(R.id.up_back).setVisibility(View.INVISIBLE);
		currentTab.setSelected(true);
	}

	public boolean isShopDialogShown() {
		// False while no dialog is set or once it is no longer showing.
		return shopDialog != null && shopDialog.isShowing();
	}

	public ShopDialog getShopDialog() {
		return shopDialog;
	}

	public void openChangeMoney() {
		currentController.onHide();
		shopController.onShow();
		shopController.openChangeMoney();
		// Unlike showMagicGoods, this always pushes an entry and never clears the stack, even when
		// the shop is already the current panel.
		final BackStackItem item = new BackStackItem(this);
		item.setPanel(currentController);
		item.setPreviousView(currentTab);
		item.setView(shopTab);
		backStack.push(item);
		currentController = shopController;		
		currentTab.findViewById(R.id.up_back).setVisibility(View.VISIBLE);
		currentTab.setSelected(false);
		
		currentTab = shopTab;
		currentTab.findViewById(R.id.up_back).setVisibility(View.INVISIBLE);
		currentTab.setSelected(true);

	}

	/**
	 * Same switch pattern with no extra panel call. The bank tab becomes the selected one.
	 */
	public void openBank() {
		currentController.onHide();
		bankController.onShow();
		BackStackItem item = new BackStackItem(this);
		item.setPanel(currentController);
		item.setPreviousView(currentTab);
		item.setView(bankTab);
		backStack.push(item);
		currentController = bankController;		
		currentTab.findViewById(R.id.up_back).setVisibility(View.VISIBLE);
		currentTab.setSelected(false);
		
		currentTab = bankTab;
		currentTab.findViewById(R.id.up_back).setVisibility(View.INVISIBLE);
		currentTab.setSelected(true);
	}

	public void openShopCategory() {
		currentController.onHide();
		shopController.onShow();
		// The shop is shown before openTreeFromMenu so the tree opens inside a visible panel.
		shopController.openTreeFromMenu();
		final BackStackItem item = new BackStackItem(this);
		item.setPanel(currentController);
		item.setPreviousView(currentTab);
		item.setView(shopTab);
		backStack.push(item);
		currentController = shopController;		
		currentTab.findViewById(R.id.up_back).setVisibility(View.VISIBLE);
		currentTab.setSelected(false);
		
		currentTab = shopTab;
		currentTab.findViewById(R.id.up_back).setVisibility(View.INVISIBLE);
		currentTab.setSelected(true);
	}

	public void openSocial() {
		currentController.onHide();
		socialController.onShow();
		// Opens the social panel on its friends sub-tab.
		socialController.selectFriendsTab();
		BackStackItem item = new BackStackItem(this);
		item.setPanel(currentController);
		item.setPreviousView(currentTab);
		item.setView(socialTab);
		backStack.push(item);
		currentController = socialController;		
		currentTab.findViewById(R.id.up_back).setVisibility(View.VISIBLE);
		currentTab.setSelected(false);
		
		currentTab = socialTab;
		currentTab.findViewById(R.id.up_back).setVisibility(View.INVISIBLE);
		currentTab.setSelected(true);
	}

	public void openShopItem(long id) {
		currentController.onHide();
		shopController.onShow();
		// The id is passed to openTreeFromExp so the shop opens at that item.
		shopController.openTreeFromExp(id);
		final BackStackItem item = new BackStackItem(this);
		item.setPanel(currentController);
		item.setPreviousView(currentTab);
		item.setView(shopTab);
		backStack.push(item);
		currentController = shopController;		
		currentTab.findViewById(R.id.up_back).setVisibility(View.VISIBLE);
		currentTab.setSelected(false);
		
		currentTab = shopTab;
		currentTab.findViewById(R.id.up_back).setVisibility(View.INVISIBLE);
		currentTab.setSelected(true);
	}

	public void openBattle(boolean autoip, boolean isStartNewFleet) {
		currentController.onHide();
		battleTabController.onShow();
        // Keep-open and ready state are set on the battle panel right after onShow, before the
        // history entry is pushed.
        battleTabController.setKeepOpen(isStartNewFleet);
		battleTabController.onReadyChanged(autoip);
		BackStackItem item = new BackStackItem(this);
		item.setPanel(currentController);
		item.setPreviousView(currentTab);
		item.setView(battleTab);
		backStack.push(item);
		currentController = battleTabController;		
		currentTab.findViewById(R.id.up_back).setVisibility(View.VISIBLE);
		currentTab.setSelected(false);
		
		currentTab = battleTab;
		currentTab.findViewById(R.id.up_back).setVisibility(View.INVISIBLE);
		currentTab.setSelected(true);
	}

	public void refreshBattle() {
		battleTabController.showFleet();
	}

    public String getResourcesDir() {
        return resourcesDir;
    }

    public View getFleetMicroView() {
        return fleetMicroView;
    }

    public ShipPreviewScene getSurfaceContent() {
        return surfaceContent;
    }

    public boolean isBattleTabActive() {
        return currentController == battleTabController;
    }

	public ShopPanel getShopController() {
		return shopController;
	}
	
	public boolean isMenuTabActive() {
		return currentController == menuController;
	}
	
	public ShipsAndSettingsTab getMenuController() {
		return menuController;
	}
	
	public boolean isQuestsTabActive() {
		return currentController == questsController;
	}
	
	public boolean isBankTabActive() {
		return currentController == bankController;
	}

	public void setTabsVisible(boolean p){
		// INVISIBLE keeps the tab bar's layout space, so content does not jump when it is hidden.
		tabsView.setVisibility(p?View.VISIBLE:View.INVISIBLE);
	}

	public void setProgressVisible(boolean p) {
		if (p){
			progressView.setVisibility(View.VISIBLE);
			progressAnimation.start();
		}else{
			// GONE removes the overlay from layout, and the frame animation is stopped so it does
			// not keep running unseen.
			progressView.setVisibility(View.GONE);
			progressAnimation.stop();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs on every focus change, both gain and loss, so the menu list scrolls back to the
		// selected ship after dialogs close.
		menuController.scrollToSelectedShip();
	}

	public View getHeaderView() {
		return headerView;
	}

	public View getHeaderContainer() {
		return headerContainer;
	}

	public TextView getTitleView() {
		return titleView;
	}

	public TextView getShipLevelView() {
		return shipLevelView;
	}

	public ImageView getShipImageView() {
		return shipImageView;
	}
    
}
