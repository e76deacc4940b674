/*
 * Runs the in-game forum screen: a GL surface renders a ship preview scene behind an inflated
 * forum layout that is overlaid on top of it. The forum is browsed as a stack of levels kept in
 * currentState (PART lists, THEME lists, POST lists, plus a FAQ list), and each level is shown by
 * making one list container visible and attaching a fresh adapter to it. Every server call builds
 * a request bean and enqueues a ServerRequest on the shared session connection with a response
 * type and a callback object constructed with this activity. The current part and theme ids are
 * held in ForumUtils, so they must be set before theme or post requests are built. Dialogs for
 * posting, moderation, ignore lists, friends and fleets are also built here and wired to listener
 * objects that receive this activity.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.rensabex.gles20.activity.GLSurface;
import com.talbevan.piratesfight.client.adapters.ForumFaqAdapter;
import com.talbevan.piratesfight.client.adapters.ForumPostAdapter;
import com.talbevan.piratesfight.client.adapters.ForumThemeAdapter;
import com.talbevan.piratesfight.client.adapters.ForumTopicAdapter;
import com.talbevan.piratesfight.client.activity.tabs.preview.ShipPreviewScene;
import com.talbevan.piratesfight.client.bean.client.BanClientRequest;
import com.talbevan.piratesfight.client.bean.client.BanClientResponse;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientProfileRequest;
import com.talbevan.piratesfight.client.bean.client.ClientProfileResponse;
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.piratesfight.client.bean.client.IgnoreRequest;
import com.talbevan.piratesfight.client.bean.client.IgnoreResponse;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetRequest;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionRequest;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteRequest;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteResponse;
import com.talbevan.piratesfight.client.bean.forum.BanUserTime;
import com.talbevan.piratesfight.client.bean.forum.ForumFaqItemListRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumFaqItemListResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumPartData;
import com.talbevan.piratesfight.client.bean.forum.ForumPartState;
import com.talbevan.piratesfight.client.bean.forum.ForumPostBanRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumPostBanResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumPostCreateRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumPostCreateResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumPostData;
import com.talbevan.piratesfight.client.bean.forum.ForumPostListRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumPostListResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeChangeStateRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeChangeStateResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeCreateRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeCreateResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeData;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeListRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeListResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeState;
import com.talbevan.piratesfight.client.bean.forum.ForumTopicRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumTopicResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumUserAction;
import com.talbevan.piratesfight.client.bean.forum.ForumUserActionRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumUserActionResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumUtils;
import com.talbevan.piratesfight.client.bean.friends.Friend.FriendUnit;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerRequest;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsRequestType;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;
import com.talbevan.piratesfight.client.bean.game.statistic.Statistic;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.piratesfight.client.support.SessionManager;
import com.talbevan.warships.PiratesFightApp;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Acts as its own click listener for the toolbar buttons (up, back to game, FAQ, refresh, create
 * new); lists, tabs and dialog buttons get separate listener objects that are handed this
 * activity.
 */
public class ForumActivity extends Activity implements View.OnClickListener {

	View refreshButton;
	private View upButton;
	private GLSurface glSurface;
	private View contentView;
	private View progressResponseView;
	private TextView createNewButton;
	private TextView backInGameButton;
	private TextView faqButton;
	private LinearLayout paginationLayout;
	private LinearLayout forumItemsLayout;
	private LinearLayout forumFaqLayout;
	/**
	 * Current navigation level; onBackPressed uses it to decide which containers to restore or
	 * which level to step up to, and the open methods change it.
	 */
	ForumState currentState;
	private ShipPreviewScene surfaceContent;
	TextView titleText;
	EditText messageEditText;
	View messageSendButton;
	ImageView diffAvatar;
	TextView userNameText;
	TextView playerLevelText;	

	TextView paginationText;
	/**
	 * Page selector list inside the pagination layout; onBackPressed hides it on every path, which
	 * closes the selector whenever the user navigates.
	 */
	ListView listView;	
	
	View lastPageView;

	LinearLayout forumPartLayout;
	Display display;
	LinearLayout diffAwardLayout;
	LinearLayout forumThemeLayout;
	LinearLayout forumPostLayout;
	LinearLayout themeLayout;
	View diffAwardScroll;
	View diffProfileLayout;
	View diffPlayerView;
	View diffPlayerButton;
	View diffAwardsButton;
	View diffStatisticButton;
	View statisticView;
	View fleetView;
	ImageView fleetIcon;
	TextView fleetText;
	View friendsView;
	ImageView friendsIcon;
	TextView friendsText;
	View ignoreView;
	View banView;
	
	/**
	 * Handler for refresh button click
	 */
	private Handler refreshHandler;	
	
	/*
	 * Loaders for list views
	 */
	private ForumAdapter forumAdapter;
	/**
	 * One adapter per level; each open method replaces it with a new instance, and
	 * refreshCurrentList re-attaches the existing theme or post adapter instead of creating one.
	 */
	ForumTopicAdapter partLoader;
	ForumThemeAdapter themeLoader;
	ForumPostAdapter postLoader;
	ForumFaqAdapter faqLoader;
	
	private AnimationDrawable progressAnimation;

	/**
	 * Shared session connection taken from SessionManager in onCreate; every request in this class
	 * is enqueued on it.
	 */
	ServerConnection networkClient;
	private SharedPreferences userPreferences;
	/**
	 * Id of the logged-in user read from preferences; it is 0 when the "userID" key has never been
	 * stored.
	 */
	long userId;

	private TextView profileLevelText;
	private TextView profileExperienceText;
	private TextView profileBattlesText;
	private TextView profileWinText;
	private TextView profileFragsPvPText;
	private TextView profileMoneyPvPText;
	private TextView profileFragsBattlePvPText;
	private TextView profileMaxFragsBattlePvPText;
	private TextView profileMoneyAveragePvPText;
	private TextView profileDamagePvPText;
	private TextView profileMaxDamagePvPText;
	private TextView profileExperiencePvPText;
	private TextView profileExperienceAveragePvPText;
	private TextView profileMaxExperiencePvPText;	
	/**
	 * Path of the external "resources" directory created in onCreate, kept as a string for code
	 * that loads files from it.
	 */
	String resourcesDirPath;	
	
	/**
	 * The GL surface is set as the content view first and the forum layout is added over it with
	 * addContentView at the end, so the forum widgets draw above the 3D preview. The layout is
	 * inflated with a null parent because it is attached later through addContentView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		glSurface = new GLSurface(this, false);
		glSurface.setVisibility(View.VISIBLE);
		setContentView(glSurface);

		surfaceContent = new ShipPreviewScene(this);

		LayoutInflater layoutInflater = getLayoutInflater();
		contentView = layoutInflater.inflate(
				com.talbevan.warships.R.layout.tab_social_forum, null);
		File resourcesDir = FileUtils.createExternalDir(this, "resources");
		resourcesDirPath = resourcesDir.toString();
		display = getWindowManager().getDefaultDisplay();
		
		forumAdapter = new ForumAdapter(this);
		// Refresh clicks send a delayed empty message to this handler, which is what ends the
		// refresh cooldown started in onClick.
		refreshHandler = new ForumHandler(this);

		createNewButton = (TextView) contentView
				.findViewById(com.talbevan.warships.R.id.createNew);
		createNewButton.setOnClickListener(this);
		backInGameButton = (TextView) contentView
				.findViewById(com.talbevan.warships.R.id.backInGame);
		backInGameButton.setOnClickListener(this);
		faqButton = (TextView) contentView.findViewById(com.talbevan.warships.R.id.faq);
		faqButton.setOnClickListener(this);

		upButton = contentView.findViewById(com.talbevan.warships.R.id.up);
		upButton.setOnClickListener(this);

		refreshButton = contentView.findViewById(com.talbevan.warships.R.id.refresh);
		refreshButton.setOnClickListener(this);

		paginationLayout = (LinearLayout) contentView
				.findViewById(com.talbevan.warships.R.id.layoutPagination);

		listView = (ListView) paginationLayout.findViewById(com.talbevan.warships.R.id.list);
		listView.setOnItemClickListener(new PageItemClickListener(this));

		View arrowsView = contentView.findViewById(com.talbevan.warships.R.id.arrows);
		arrowsView.setBackgroundResource(com.talbevan.warships.R.drawable.arrow_down);
		paginationText = (TextView) contentView.findViewById(com.talbevan.warships.R.id.pagination);
		// Pagination stays disabled on the top level until reloadParts or openTheme enables it.
		paginationText.setEnabled(false);
		paginationText.setText(getResources().getString(com.talbevan.warships.R.string.page,
				String.valueOf(1)));
		paginationText.setOnClickListener(new PageSelectorToggleListener(this, arrowsView));	
		
		lastPageView = contentView.findViewById(com.talbevan.warships.R.id.lastPage);
		lastPageView.setOnClickListener(new PageNavigationListener(this));
		
		networkClient = SessionManager.getSession();
		userPreferences = PreferencesHelper.initPreferences(getSharedPreferences(
				"user_preference", Context.MODE_PRIVATE));
		// PreferencesHelper wraps the raw preferences before the user id is read; a missing key
		// gives 0, which is then sent in loadUserActions.
		userId = userPreferences.getLong("userID", 0);
		
		// The screen always starts on the top level, so the first back press that is not from the
		// profile panel leaves the activity.
		currentState = ForumState.PART;
		
		themeLayout = (LinearLayout) contentView.findViewById(com.talbevan.warships.R.id.layoutTheme);
		titleText = (TextView) contentView.findViewById(com.talbevan.warships.R.id.title);
		
		/*
		 * init profile views
		 */
		initProfileViews();
		
		forumItemsLayout = (LinearLayout) contentView.findViewById(com.talbevan.warships.R.id.forumItemsLayout);
		forumPartLayout = (LinearLayout) contentView.findViewById(com.talbevan.warships.R.id.forumPartLayout);
		forumThemeLayout = (LinearLayout) contentView.findViewById(com.talbevan.warships.R.id.forumThemeLayout);
		forumPostLayout = (LinearLayout) contentView.findViewById(com.talbevan.warships.R.id.forumPostLayout);
		forumFaqLayout = (LinearLayout) contentView.findViewById(com.talbevan.warships.R.id.forumFaqLayout);
		
		progressResponseView = contentView.findViewById(com.talbevan.warships.R.id.progress_response);
		View progressBarView = progressResponseView.findViewById(com.talbevan.warships.R.id.progress_bar);
		// The progress bar's background must be an AnimationDrawable in the layout, otherwise this
		// cast throws a ClassCastException during onCreate.
		progressAnimation = (AnimationDrawable) progressBarView.getBackground();		
		// FILL_PARENT makes the forum layout cover the whole GL surface.
		addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
	}

	/**
	 * Looks up every view of the profile panel; it reads from contentView, so it must run after
	 * the layout is inflated and before any profile method touches these fields. The three tab
	 * buttons get their own listeners here.
	 */
	private void initProfileViews() {
		diffProfileLayout = contentView.findViewById(com.talbevan.warships.R.id.diff_profile_layout);
		diffAvatar = (ImageView) diffProfileLayout.findViewById(com.talbevan.warships.R.id.diff_avatar);
		userNameText = (TextView) diffProfileLayout.findViewById(com.talbevan.warships.R.id.userName);
		playerLevelText = (TextView) diffProfileLayout.findViewById(com.talbevan.warships.R.id.playerLevel);
		messageEditText = (EditText) diffProfileLayout.findViewById(com.talbevan.warships.R.id.messageEditText);
		messageSendButton = diffProfileLayout.findViewById(com.talbevan.warships.R.id.messageSend);
		ignoreView = diffProfileLayout.findViewById(com.talbevan.warships.R.id.ignoreView);
		fleetIcon = (ImageView) diffProfileLayout.findViewById(com.talbevan.warships.R.id.fleetIcon);
		fleetView = diffProfileLayout.findViewById(com.talbevan.warships.R.id.fleetView);
		fleetText = (TextView) diffProfileLayout.findViewById(com.talbevan.warships.R.id.textFleet);
		friendsIcon = (ImageView) diffProfileLayout.findViewById(com.talbevan.warships.R.id.friendsIcon);
		friendsText = (TextView) diffProfileLayout.findViewById(com.talbevan.warships.R.id.textFriends);
		friendsView = diffProfileLayout.findViewById(com.talbevan.warships.R.id.friendsView);
		banView = diffProfileLayout.findViewById(com.talbevan.warships.R.id.banView);
						
		diffAwardLayout = (LinearLayout) diffProfileLayout.findViewById(com.talbevan.warships.R.id.diffAwardView);
		diffAwardScroll = diffProfileLayout.findViewById(com.talbevan.warships.R.id.diffAwardViewScroll);
		diffPlayerView = diffProfileLayout.findViewById(com.talbevan.warships.R.id.diffPlayerView);
		statisticView = diffProfileLayout.findViewById(com.talbevan.warships.R.id.statistic_view);
		profileLevelText = (TextView) diffProfileLayout.findViewById(com.talbevan.warships.R.id.profileLevel);
		profileExperienceText = (TextView) diffProfileLayout.findViewById(com.talbevan.warships.R.id.profileExperience);
		profileBattlesText = (TextView) diffProfileLayout.findViewById(com.talbevan.warships.R.id.profileBattles);
		profileWinText = (TextView) diffProfileLayout.findViewById(com.talbevan.warships.R.id.profileWin);
		profileFragsPvPText = (TextView) diffProfileLayout.findViewById(com.talbevan.warships.R.id.profileFragsPvP);
		profileMoneyPvPText = (TextView) diffProfileLayout.findViewById(com.talbevan.warships.R.id.profileMoneyPvP);
		profileFragsBattlePvPText = (TextView) diffProfileLayout.findViewById(com.talbevan.warships.R.id.profileFragsBattlePvP);
		profileMaxFragsBattlePvPText = (TextView) diffProfileLayout.findViewById(com.talbevan.warships.R.id.profileMaxFragsBattlePvP);
		profileMoneyAveragePvPText = (TextView) diffProfileLayout.findViewById(com.talbevan.warships.R.id.profileMoneyAveragePvP);
		profileDamagePvPText = (TextView) diffProfileLayout.findViewById(com.talbevan.warships.R.id.profileDamagePvP);
		profileMaxDamagePvPText = (TextView) diffProfileLayout.findViewById(com.talbevan.warships.R.id.profileMaxDamagePvP);
		profileExperiencePvPText = (TextView) diffProfileLayout.findViewById(com.talbevan.warships.R.id.profileExperiencePvP);
		profileExperienceAveragePvPText = (TextView) diffProfileLayout.findViewById(com.talbevan.warships.R.id.profileExperienceAveragePvP);
		profileMaxExperiencePvPText = (TextView) diffProfileLayout.findViewById(com.talbevan.warships.R.id.profileMaxExperiencePvP);
				
		diffPlayerButton = diffProfileLayout.findViewById(com.talbevan.warships.R.id.diffPlayer);
		diffPlayerButton.setOnClickListener(new ProfileTabListener(this));
		
		diffAwardsButton = diffProfileLayout.findViewById(com.talbevan.warships.R.id.diffAwards);
		diffAwardsButton.setOnClickListener(new AwardsTabListener(this));
		
		diffStatisticButton = diffProfileLayout.findViewById(com.talbevan.warships.R.id.diffStatistic);
		diffStatisticButton.setOnClickListener(new SettingsTabClickListener(this));
	}

	/**
	 * Fills the statistics tab from the statistic held in FriendsUtils. Battles are wins plus
	 * losses, and averages are divided by countGame, which is the battle count but never below 1,
	 * so a player with no battles gets averages equal to the totals instead of a division by zero.
	 */
	final void showStatistic() {
		titleText.setText(getResources().getString(com.talbevan.warships.R.string.statistic));
		Statistic statistic = FriendsUtils.getStatistic();
		profileLevelText.setText(String.valueOf(statistic.getLevel()));
		// Shows experience as "current/next", for example 350 and 500 give "350/500".
		profileExperienceText.setText(String.valueOf(statistic.getExperience() + "/" + statistic.getExperienceNext()));
		int lose = statistic.getCountLoseMaps();
		int all = lose + statistic.getCountWinMaps();
		// Guards every average below against division by zero: with 0 wins and 0 losses, countGame
		// is 1.
		int countGame = all == 0 ? 1 : all;
		profileBattlesText.setText(String.valueOf(all));
		profileWinText.setText(String.valueOf(statistic.getCountWinMaps()));
		profileFragsPvPText.setText(String.valueOf(statistic.getFragsPVP()));
		profileMoneyPvPText.setText(String.valueOf(statistic.getMoneyPVP()));
		// Frags are cast to float so this average keeps a fraction, then trimmed to one decimal by
		// "#.#": 10 frags over 4 battles gives 2.5, and 8 over 4 gives "2".
		profileFragsBattlePvPText.setText(String.valueOf(new DecimalFormat("#.#").format((float)statistic.getFragsPVP()/countGame)));
		profileMaxFragsBattlePvPText.setText(String.valueOf(statistic.getMaxFragsPVP()));
		// No float cast here, so when the getters return integer types the average is truncated: 9
		// money over 4 battles gives 2.
		profileMoneyAveragePvPText.setText(String.valueOf(statistic.getMoneyPVP()/countGame));
		profileDamagePvPText.setText(String.valueOf(statistic.getDamage()));
		profileMaxDamagePvPText.setText(String.valueOf(statistic.getMaxDamage()));
		profileExperiencePvPText.setText(String.valueOf(statistic.getExperience()));
		profileExperienceAveragePvPText.setText(String.valueOf(statistic.getExperience()/countGame));		
		profileMaxExperiencePvPText.setText(String.valueOf(statistic.getMaxExperience()));
	}
	
	/**
	 * Each return to the screen registers this activity with the app, resumes GL rendering with
	 * the ship preview, shows the progress overlay and re-requests the user's forum permissions.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		PiratesFightApp.getInstance().setCurrentActivity(this);
		glSurface.onResume();
		glSurface.SetSurfaceContent(surfaceContent);
		// This class only ever shows the overlay; hiding it with setProgressVisible(false) is left
		// to other code, such as the callbacks created here.
		setProgressVisible(true);
		loadUserActions();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Pauses GL rendering and hides the hint popup while the activity is in the background.
		glSurface.onPause();
		PiratesFightApp.getInstance().getPopupManager().hideHint();
	}

	/**
	 * Releases the GL surface after the activity's own teardown.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		glSurface.onDestroy();
	}

	/**
	 * Asks the server which forum actions the stored user may perform; the answer drives
	 * ForumUtils.checkPrivilege in openPart and openTheme.
	 */
	private void loadUserActions() {
		ForumUserActionRequest forumUserActionRequest = new ForumUserActionRequest();
		forumUserActionRequest.setUserId(userId);
		networkClient.enqueue(new ServerRequest(
				ServerConnection.forumUserActionsUrl, forumUserActionRequest,
				ForumUserActionResponse.class, new ForumUserActionCallback(this)));
	}

	/**
	 * Builds the top-level part list from scratch: any cached topic list in ForumUtils is emptied
	 * so the new adapter does not show stale entries, then a new adapter is attached to the part
	 * container with a scroll listener for paging.
	 */
	final void reloadParts() {
		PiratesFightApp.getInstance().getClientData();
		// The cached response may not exist yet on the first load, hence the null check before
		// clearing.
		if (ForumUtils.getForumTopicResponse() != null) {
			ForumUtils.getForumTopicResponse().getForumPartDataList().clear();
		}
		forumPartLayout.setVisibility(View.VISIBLE);
		// A new adapter is created on every call, so earlier scroll state and items are discarded.
		partLoader = new ForumTopicAdapter(new ForumPartClickListener(this));
		partLoader.attach(this, forumPartLayout, com.talbevan.warships.R.string.empty);
		partLoader.setOnScrollListener(new PartListScrollListener(this));
		// Enables the page selector once the part list exists.
		paginationText.setEnabled(true);	
	}

	/**
	 * Requests another player's profile; the id is passed to the callback as well so the response
	 * can be matched to the player it was requested for.
	 */
	void requestClientProfile(long friendID) {
		ClientProfileRequest clientProfileRequest = new ClientProfileRequest();
		clientProfileRequest.setUserId(friendID);
		networkClient.enqueue(new ServerRequest(ServerConnection.clientProfileUrl,
				clientProfileRequest, ClientProfileResponse.class, new ProfileCallback(this, friendID)));
	}

	/**
	 * Moves from the part list to the theme list of the given part: hides the parts, shows the
	 * theme container and its header, and switches currentState to THEME. The part id is stored in
	 * ForumUtils because loadThemes and createTheme read it from there.
	 */
	void openPart(final ForumPartData partData) {
		ClientData clientData = PiratesFightApp.getInstance().getClientData();
		forumPartLayout.setVisibility(View.GONE);
		forumThemeLayout.setVisibility(View.VISIBLE);
		refreshButton.setVisibility(View.VISIBLE);
		upButton.setVisibility(View.VISIBLE);
		currentState = ForumState.THEME;
		themeLayout.setVisibility(View.VISIBLE);
		// Must be set before the theme adapter is attached so any theme request built from it
		// targets this part.
		ForumUtils.setCurrentTopicId(partData.getId());

		themeLoader = new ForumThemeAdapter(new ForumThemeActionHandler(this));
		themeLoader.attach(this, forumThemeLayout, com.talbevan.warships.R.string.empty);

		paginationText.setText(getResources().getString(com.talbevan.warships.R.string.page, "1"));
		themeLoader.setOnScrollListener(new ThemeListScrollListener(this));	
		
		// The create button is shown only when the user holds THEME_CREATE, the part is OPEN and
		// the client is not banned; the "themeCreate" tag is what onClick uses to open the theme
		// dialog. The else branch hides the button but leaves any old tag in place.
		if (ForumUtils.checkPrivilege(ForumUserAction.THEME_CREATE)
				&& partData.getState() == ForumPartState.OPEN
				&& !clientData.isBan()) {
			createNewButton.setTag("themeCreate");
			createNewButton.setVisibility(View.VISIBLE);
		} else {
			createNewButton.setVisibility(View.GONE);
		}
		faqButton.setVisibility(View.GONE);
	}

	/**
	 * Requests one page of forum parts starting at start with at most limit entries; requestCount
	 * asks for the total as well, and toStart is passed through to the callback.
	 */
	public void loadTopics(int start, int limit, boolean toStart) {
		ForumTopicRequest topicRequest = new ForumTopicRequest();
		topicRequest.setLimit(limit);
		topicRequest.setStart(start);
		// The total count is requested with every page, not only the first.
		topicRequest.setRequestCount(true);
		networkClient.enqueue(new ServerRequest(ServerConnection.forumPartsUrl,
				topicRequest, ForumTopicResponse.class,
				new TopicListCallback(this, toStart)));
	}

	/**
	 * Requests a page of themes for the part id stored by openPart; count is handed to the
	 * callback along with toStart.
	 */
	public void loadThemes(int offset, int count, boolean toStart) {
		ForumThemeListRequest themeListRequest = new ForumThemeListRequest();
		themeListRequest.setForumPartId(ForumUtils.getCurrentTopicId());
		themeListRequest.setLimitFrom(offset);
		themeListRequest.setLimitCount(count);
		themeListRequest.setRequestCount(true);
		networkClient.enqueue(new ServerRequest(ServerConnection.forumThemesUrl,
				themeListRequest, ForumThemeListResponse.class,
				new ThemeListCallback(this, toStart, count)));
	}

	/**
	 * Requests a page of posts for the theme id held in ForumUtils; offset and count map to
	 * limitFrom and limitCount.
	 */
	public void loadPosts(int offset, int count, boolean toStart) {
		ForumPostListRequest postListRequest = new ForumPostListRequest();
		postListRequest.setForumThemeId(ForumUtils.getCurrentThemeId());
		postListRequest.setLimitFrom(offset);
		postListRequest.setLimitCount(count);
		postListRequest.setRequestCount(true);
		networkClient.enqueue(new ServerRequest(ServerConnection.forumPostsUrl,
				postListRequest, ForumPostListResponse.class,
				new PostListCallback(this, toStart, count)));
	}

	/**
	 * Requests a page of FAQ items; unlike themes and posts it is not scoped to any stored id.
	 */
	public void loadFaqItems(int offset, int count, boolean toStart) {
		ForumFaqItemListRequest faqItemListRequest = new ForumFaqItemListRequest();
		faqItemListRequest.setLimitFrom(offset);
		faqItemListRequest.setLimitCount(count);
		faqItemListRequest.setRequestCount(true);
		networkClient.enqueue(new ServerRequest(ServerConnection.forumFaqItemsUrl,
				faqItemListRequest, ForumFaqItemListResponse.class,
				new FaqListCallback(this, toStart, count)));
	}

	/**
	 * Moves from the theme list to the post list of the given theme: hides the item and theme
	 * containers, shows the post container and switches to POST. The post adapter gets a handler
	 * bound to this theme and a scroll listener for paging.
	 */
	void openTheme(final ForumThemeData themeData) {
		ClientData clientData = PiratesFightApp.getInstance().getClientData();		
		upButton.setVisibility(View.VISIBLE);
		// Hiding the outer items container takes the part and theme lists off screen together.
		forumItemsLayout.setVisibility(View.GONE);
		forumThemeLayout.setVisibility(View.GONE);
		forumPostLayout.setVisibility(View.VISIBLE);
		currentState = ForumState.POST;
		themeLayout.setVisibility(View.GONE);
		faqButton.setVisibility(View.GONE);
		postLoader = new ForumPostAdapter();
		
		paginationText.setText(getResources().getString(com.talbevan.warships.R.string.page, "1"));

		postLoader.setCallbacks(new PostActionHandler(this, themeData));
		postLoader.attach(this, forumPostLayout, com.talbevan.warships.R.string.empty);
		postLoader.setOnScrollListener(new PostListScrollListener(this));
		
		// Same gate as for themes but with POST_CREATE and the theme's own state; the "postCreate"
		// tag routes the create click to the post dialog.
		if (ForumUtils.checkPrivilege(ForumUserAction.POST_CREATE)
				&& themeData.getThemeState() == ForumThemeState.OPEN
				&& !clientData.isBan()) {
			createNewButton.setTag("postCreate");
			createNewButton.setVisibility(View.VISIBLE);
		} else {
			createNewButton.setVisibility(View.GONE);
		}
		paginationText.setEnabled(true);
	}

	/**
	 * Works in two modes. When the profile panel is on screen, back closes it and restores the
	 * containers of the current level without changing currentState. Otherwise back steps up one
	 * level: FAQ and THEME return to PART, POST returns to THEME, and PART leaves the activity.
	 */
	@Override
	public void onBackPressed() {
		// isShown is true only when the panel and all its ancestors are visible.
		if (diffProfileLayout.isShown()) {
			switch (currentState) {
			case PART:
				themeLayout.setVisibility(View.GONE);
				// Tags are compared with ==, which matches here because they are set from the same
				// string literals in this class and Java interns literals; a tag built at runtime
				// would not match.
				if (createNewButton.getTag() == "partCreate") {
					createNewButton.setVisibility(View.VISIBLE);	
				}
				upButton.setVisibility(View.GONE);
				refreshButton.setVisibility(View.GONE);
				forumPartLayout.setVisibility(View.VISIBLE);
				faqButton.setVisibility(View.VISIBLE);
				forumItemsLayout.setVisibility(View.VISIBLE);
				break;
			case THEME:
				themeLayout.setVisibility(View.VISIBLE);
				forumThemeLayout.setVisibility(View.VISIBLE);
				if (createNewButton.getTag() == "themeCreate") {
					createNewButton.setVisibility(View.VISIBLE);
				}
				refreshButton.setVisibility(View.VISIBLE);
				forumItemsLayout.setVisibility(View.VISIBLE);
				forumPartLayout.setVisibility(View.GONE);
				faqButton.setVisibility(View.GONE);
				break;
			case POST:
				themeLayout.setVisibility(View.GONE);
				if (createNewButton.getTag() == "postCreate") {
					createNewButton.setVisibility(View.VISIBLE);
				}
				faqButton.setVisibility(View.GONE);
				refreshButton.setVisibility(View.VISIBLE);
				forumPostLayout.setVisibility(View.VISIBLE);
				forumItemsLayout.setVisibility(View.GONE);
				break;
			}
			paginationLayout.setVisibility(View.VISIBLE);
			diffProfileLayout.setVisibility(View.GONE);
		} else {
			// No case covers FAQ in the profile branch above, so there only pagination and the
			// profile panel change; this branch does handle FAQ.
			switch (currentState) {
			case FAQ:
				forumFaqLayout.setVisibility(View.GONE);
				forumPartLayout.setVisibility(View.VISIBLE);
				currentState = ForumState.PART;
				createNewButton.setVisibility(View.GONE);
				themeLayout.setVisibility(View.GONE);
				faqButton.setVisibility(View.VISIBLE);
				faqButton.setSelected(false);
				upButton.setVisibility(View.GONE);
				refreshButton.setVisibility(View.GONE);
				break;
			case THEME:
				forumThemeLayout.setVisibility(View.GONE);
				forumPartLayout.setVisibility(View.VISIBLE);
				forumPostLayout.setVisibility(View.GONE);
				currentState = ForumState.PART;
				createNewButton.setVisibility(View.GONE);
				upButton.setVisibility(View.GONE);
				themeLayout.setVisibility(View.GONE);
				refreshButton.setVisibility(View.GONE);
				faqButton.setVisibility(View.VISIBLE);
				break;
			// Going back from posts re-tags the create button for themes but leaves its visibility
			// as openTheme set it.
			case POST:
				forumPostLayout.setVisibility(View.GONE);
				forumThemeLayout.setVisibility(View.VISIBLE);
				forumItemsLayout.setVisibility(View.VISIBLE);
				createNewButton.setTag("themeCreate");
				currentState = ForumState.THEME;
				themeLayout.setVisibility(View.VISIBLE);
				faqButton.setVisibility(View.GONE);
				refreshButton.setVisibility(View.VISIBLE);
				break;
			// Activity.onBackPressed finishes the activity; finish is then called again
			// explicitly.
			case PART:
				super.onBackPressed();
				finish();
				break;
			}
		}
		// Runs on every path, including after finish, so the page selector and last-page view are
		// always collapsed after navigation.
		listView.setVisibility(View.GONE);
		lastPageView.setVisibility(View.GONE);
	}

	/**
	 * Dispatches toolbar clicks by view id.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The up arrow behaves exactly like the back key, including the profile panel handling.
		case com.talbevan.warships.R.id.up:
			onBackPressed();
			break;
		case com.talbevan.warships.R.id.backInGame:
			// Calls the base Activity back handling, skipping this class's override, so the screen
			// closes from any level.
			super.onBackPressed();
			finish();
			break;
		case com.talbevan.warships.R.id.faq:
			openFaq();
			break;			
		case com.talbevan.warships.R.id.refresh:
			// The button is disabled while the list reloads; the delayed message 5000 ms later
			// reaches refreshHandler, limiting refreshes to one per five seconds.
			refreshButton.setEnabled(false);
			refreshCurrentList();
			refreshHandler.sendEmptyMessageDelayed(0, 5000);
			break;
		case com.talbevan.warships.R.id.createNew:
			// The tag decides which dialog opens; any other tag, or none, does nothing.
			if ("postCreate" == v.getTag()) {
				showNewPostDialog();
			} else if ("themeCreate" == v.getTag()) {
				showNewThemeDialog();
			}			
			break;
		default:
			break;
		}
	}

	/**
	 * Re-attaches the existing adapter of whichever list is visible and resets the page label to
	 * 1. Only themes and posts are handled; when neither container is shown, nothing is reloaded.
	 * The adapter must already exist, which holds because the refresh button is only made visible
	 * after openPart or openTheme.
	 */
	private void refreshCurrentList() {
		if (forumThemeLayout.isShown()) {
			paginationText.setText(getResources().getString(com.talbevan.warships.R.string.page, "1"));
			themeLoader.attach(ForumActivity.this, forumThemeLayout, com.talbevan.warships.R.string.empty);
		} else if (forumPostLayout.isShown()) {
			paginationText.setText(getResources().getString(com.talbevan.warships.R.string.page, "1"));
			postLoader.attach(ForumActivity.this, forumPostLayout, com.talbevan.warships.R.string.empty);
		}		
	}

	/**
	 * Switches to the FAQ level: hides parts, attaches a new FAQ adapter with paging, and shows
	 * the up button. The selected state on the FAQ button marks it as active and is cleared again
	 * by onBackPressed.
	 */
	private void openFaq() {
		currentState = ForumState.FAQ;
		forumPartLayout.setVisibility(View.GONE);
		forumFaqLayout.setVisibility(View.VISIBLE);
		faqLoader = new ForumFaqAdapter(new FaqActionHandler(this));
		faqLoader.attach(this, forumFaqLayout, com.talbevan.warships.R.string.empty);
		paginationText.setText(getResources().getString(com.talbevan.warships.R.string.page, "1"));
		faqLoader.setOnScrollListener(new FaqListScrollListener(this));
		themeLayout.setVisibility(View.GONE);
		createNewButton.setVisibility(View.GONE);
		upButton.setVisibility(View.VISIBLE);
		// currentState is set to FAQ first, which is what lets onBackPressed return to the part
		// list.
		faqButton.setSelected(true);
	}

	/**
	 * Builds the new-post dialog; the send button's listener gets the dialog and the message field
	 * so it can read the text and close the dialog.
	 */
	private void showNewPostDialog() {
		final Dialog newPostDialog = new Dialog(ForumActivity.this, com.talbevan.warships.R.style.MyDialog);
		newPostDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		newPostDialog.setContentView(com.talbevan.warships.R.layout.forum_new_post);
		View closeButton = newPostDialog.findViewById(com.talbevan.warships.R.id.close);
		closeButton.setOnClickListener(new NewPostCloseListener(this, newPostDialog));		
		final EditText newMessageEditText = (EditText) newPostDialog.findViewById(com.talbevan.warships.R.id.newMessageInPost);		
		View createPostButton = newPostDialog.findViewById(com.talbevan.warships.R.id.send);
		// The listener's class name mentions themes, but here it is wired to the post dialog and
		// its single message field.
		createPostButton
				.setOnClickListener(new CreateThemeClickListener(this, newPostDialog, newMessageEditText));
		newPostDialog.show();
	}

	/**
	 * Builds the new-theme dialog with separate title and text fields, both handed to the send
	 * listener together with the dialog.
	 */
	private void showNewThemeDialog() {
		final Dialog newThemeDialog = new Dialog(ForumActivity.this, com.talbevan.warships.R.style.MyDialog);
		newThemeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		newThemeDialog.setContentView(com.talbevan.warships.R.layout.forum_new_theme);
		View closeButton = newThemeDialog.findViewById(com.talbevan.warships.R.id.close);
		closeButton.setOnClickListener(new CancelDialogListener(this,
				newThemeDialog));
		final EditText newTitleEditText = (EditText) newThemeDialog.findViewById(com.talbevan.warships.R.id.newTitleInTheme);
		final EditText newMessageEditText = (EditText) newThemeDialog.findViewById(com.talbevan.warships.R.id.newTextInPost);
		View createThemeButton = newThemeDialog.findViewById(com.talbevan.warships.R.id.send);
		// Title field first, then message field, in the listener's constructor.
		createThemeButton.setOnClickListener(new CreatePostClickListener(this, newThemeDialog, newTitleEditText, newMessageEditText));
		newThemeDialog.show();
	}

	/**
	 * Creates a theme in the part id stored by openPart, so it relies on openPart having run
	 * first.
	 */
	void createTheme(String title, String message) {
		ForumThemeCreateRequest forumThemeCreateRequest = new ForumThemeCreateRequest();
		forumThemeCreateRequest.setForumPartId(ForumUtils.getCurrentTopicId());
		forumThemeCreateRequest.setTitle(title);
		forumThemeCreateRequest.setText(message);
		networkClient.enqueue(new ServerRequest(
				ServerConnection.forumThemeCreateUrl, forumThemeCreateRequest,
				ForumThemeCreateResponse.class, new ThemeCreateCallback(this)));
	}

	/**
	 * Creates a post in the theme id held in ForumUtils.
	 */
	void createPost(String message) {
		ForumPostCreateRequest forumPostCreateRequest = new ForumPostCreateRequest();
		forumPostCreateRequest.setForumThemeId(ForumUtils.getCurrentThemeId());
		forumPostCreateRequest.setText(message);
		networkClient.enqueue(new ServerRequest(
				ServerConnection.forumPostCreateUrl, forumPostCreateRequest,
				ForumPostCreateResponse.class, new PostCreateCallback(this)));
	}

	/**
	 * Opens the ignore settings for one player. Each of the three options is a view whose selected
	 * state acts as a checkbox, preset from the player's existing ignore entry or unselected when
	 * there is none. The parameter userId shadows the field of the same name, so everything here
	 * refers to the other player.
	 */
	void showIgnoreDialog( final long userId, final String userName) {
		PiratesFightApp myApp = PiratesFightApp.getInstance();
		// Null when the player is not yet ignored; this null item is also passed to the save
		// listener.
		final IgnoreItem ignoreItem = myApp.findIgnoreItem(userId);
		final Dialog ignoreDialog = new Dialog(ForumActivity.this, com.talbevan.warships.R.style.MyDialog);
		ignoreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ignoreDialog.setContentView(com.talbevan.warships.R.layout.ignore_container);
		View closeButton = ignoreDialog.findViewById(com.talbevan.warships.R.id.close);
		closeButton.setOnClickListener(new IgnoreCloseListener(this, ignoreDialog));
		final View personalMessageCheck = ignoreDialog.findViewById(com.talbevan.warships.R.id.personal_message_check);
		// With no existing entry all three options start unselected.
		personalMessageCheck.setSelected(ignoreItem != null ? ignoreItem
				.isPrivateMessage() : false);
		personalMessageCheck.setOnClickListener(new ToggleSelectedListener(this, personalMessageCheck));
		final View battleMessageCheck = ignoreDialog.findViewById(com.talbevan.warships.R.id.in_battle_message_check);
		battleMessageCheck.setSelected(ignoreItem != null ? ignoreItem
				.isBattleMessage() : false);
		battleMessageCheck.setOnClickListener(new SelectedToggleListener(this, battleMessageCheck));
		final View forumMessageCheck = ignoreDialog
				.findViewById(com.talbevan.warships.R.id.forum_message_check);
		forumMessageCheck.setSelected(ignoreItem != null ? ignoreItem
				.isForumMessage() : false);
		forumMessageCheck.setOnClickListener(new ForumMessageToggleListener(this, forumMessageCheck));
		View ignoreSaveButton = ignoreDialog.findViewById(com.talbevan.warships.R.id.submit);
		// The save listener gets the original entry (possibly null), the player id and name, the
		// three option views to read their state from, and the dialog to close.
		ignoreSaveButton.setOnClickListener(new IgnoreSaveListener(ForumActivity.this, ignoreItem, userId,
				personalMessageCheck, forumMessageCheck, battleMessageCheck, userName, ignoreDialog));
		ignoreDialog.show();
	}

	/**
	 * Sends an ignore entry to the server; the same entry goes to the callback.
	 */
	void sendIgnore(IgnoreItem ignoreItem) {
		IgnoreRequest ignoreRequest = new IgnoreRequest();
		ignoreRequest.setIgnoreItem(ignoreItem);
		networkClient.enqueue(new ServerRequest(ServerConnection.ignoreUrl,
				ignoreRequest, IgnoreResponse.class,
				new IgnoreRequestCallback(ForumActivity.this, ignoreItem)));
	}

	/**
	 * Sends a friend request from clientId to requesterId; the callback is given requesterId.
	 */
	void addFriend(long clientId, long requesterId,
			String requesterLogin) {
		FriendsContainerRequest friendsContainerRequest = new FriendsContainerRequest();
		friendsContainerRequest.setFriendsRequestType(FriendsRequestType.FRIEND_REQUEST);
		friendsContainerRequest.setSelfId(clientId);
		friendsContainerRequest.setOtherId(requesterId);
		networkClient.enqueue(new ServerRequest(ServerConnection.friendsContainerUrl,
				friendsContainerRequest, FriendsContainerResponse.class, new AddFriendCallback(this, requesterId)));
	}

	/**
	 * Builds the moderator dialog for a theme. The confirm button and the reason hint depend on
	 * the theme's state: an OPEN theme offers closing, a CLOSED one offers reopening, and any
	 * other state leaves the layout's defaults. The local titleText shadows the field of the same
	 * name.
	 */
	void showModerateThemeDialog(final ForumThemeData themeData) {
		final Dialog moderThemeDialog = new Dialog(this,
				com.talbevan.warships.R.style.MyDialog);
		moderThemeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		moderThemeDialog.setContentView(com.talbevan.warships.R.layout.moderator_theme_dialog);
		// This is the dialog's own title view, not the activity's titleText field.
		final TextView titleText = (TextView) moderThemeDialog
				.findViewById(com.talbevan.warships.R.id.title);
		titleText.setText(getResources().getString(com.talbevan.warships.R.string.themeTitles) + ":"
				+ themeData.getTitle());
		final EditText reasonEditText = (EditText) moderThemeDialog
				.findViewById(com.talbevan.warships.R.id.reasonEditText);
		Button yesButton = (Button) moderThemeDialog.findViewById(com.talbevan.warships.R.id.yes);

		// Labels are chosen from the state the theme has when the dialog opens.
		switch (themeData.getThemeState()) {
		case OPEN: {
			yesButton.setText(getResources().getString(com.talbevan.warships.R.string.closeForumTheme));
			reasonEditText.setHint(com.talbevan.warships.R.string.reasonCloseForumTheme);
			break;
		}
		case CLOSED: {
			yesButton.setText(getResources().getString(com.talbevan.warships.R.string.openForumTheme));
			reasonEditText.setHint(com.talbevan.warships.R.string.reasonOpenForumTheme);
			break;
		}
		}

		yesButton.setOnClickListener(new ThemeStateConfirmListener(this, reasonEditText, themeData, moderThemeDialog));

		Button noButton = (Button) moderThemeDialog.findViewById(com.talbevan.warships.R.id.no);
		noButton.setOnClickListener(new ModerateThemeNoListener(this, moderThemeDialog));

		moderThemeDialog.show();
	}

	/**
	 * Sends a state change for a theme with the moderator's reason; the request carries the
	 * theme's state as read at call time, and the callback gets that state and the theme data.
	 */
	void changeThemeState(ForumThemeData themeData, String reason) {

		ForumThemeState forumThemeState = themeData.getThemeState();

		ForumThemeChangeStateRequest forumThemeChangeStateRequest = new ForumThemeChangeStateRequest();
		forumThemeChangeStateRequest.setThemeId(themeData.getId());
		// The value sent is the current state of themeData, not a computed new state.
		forumThemeChangeStateRequest.setThemeState(forumThemeState);
		forumThemeChangeStateRequest.setReason(reason);
		networkClient.enqueue(new ServerRequest(ServerConnection.forumThemeChangeStateUrl,
				forumThemeChangeStateRequest, ForumThemeChangeStateResponse.class,
				new ThemeChangeCallback(this, forumThemeState, themeData)));
	}

	/**
	 * Asks the server to ban one post by id with a reason.
	 */
	void banPost(final ForumPostData postData, String reason) {
		ForumPostBanRequest forumPostBanRequest = new ForumPostBanRequest();
		forumPostBanRequest.setPostId(postData.getId());
		forumPostBanRequest.setReason(reason);
		networkClient.enqueue(new ServerRequest(ServerConnection.forumPostBanUrl,
				forumPostBanRequest, ForumPostBanResponse.class, new PostBanCallback(this)));
	}

	/**
	 * Asks the server to ban a player for the chosen duration with a reason.
	 */
	void banClient(long clientId, BanUserTime banUserTime, String reason) {
		BanClientRequest banClientRequest = new BanClientRequest();
		banClientRequest.setBanUserId(clientId);
		banClientRequest.setForumBanUserTime(banUserTime);
		banClientRequest.setReason(reason);
		networkClient.enqueue(new ServerRequest(ServerConnection.banClientUrl,
				banClientRequest, BanClientResponse.class, new ClientBanCallback(this)));
	}

	/**
	 * Builds the moderator dialog for a post. The user-ban button always appears and gets the
	 * post; the message-ban button appears only while the post is not already banned.
	 */
	void showModeratePostDialog(final ForumPostData postData, final long clientId) {
		final Dialog moderPostDialog = new Dialog(this,
				com.talbevan.warships.R.style.MyDialog);
		moderPostDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		moderPostDialog.setContentView(com.talbevan.warships.R.layout.moderator_post_dialog);
		Button userBanButton = (Button) moderPostDialog.findViewById(com.talbevan.warships.R.id.userBan);
		userBanButton.setOnClickListener(new ShowProfileListener(this, moderPostDialog, postData));		
		final Button messageBanButton = (Button) moderPostDialog
				.findViewById(com.talbevan.warships.R.id.messageBan);

		// A post that is already banned cannot be banned again from this dialog.
		if (!postData.isBan()) {
			messageBanButton
					.setOnClickListener(new PostActionListener(this, moderPostDialog, postData));
			messageBanButton.setVisibility(View.VISIBLE);
		} else {
			messageBanButton.setVisibility(View.GONE);
		}
		Button cancelButton = (Button) moderPostDialog
				.findViewById(com.talbevan.warships.R.id.cancel);
		cancelButton.setOnClickListener(new ModeratePostCancelListener(this, moderPostDialog));

		moderPostDialog.show();
	}

	/**
	 * Collects a reason for banning a post; the ban button's listener reads the reason field and
	 * gets the post and the dialog.
	 */
	void showBanMessageDialog(final ForumPostData postData) {
		final Dialog banMessageDialog = new Dialog(this,
				com.talbevan.warships.R.style.MyDialog);
		banMessageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		banMessageDialog.setContentView(com.talbevan.warships.R.layout.moderator_ban_message_dialog);
		EditText reasonEditText = (EditText) banMessageDialog
				.findViewById(com.talbevan.warships.R.id.reasonEditText);
		Button banMessageButton = (Button) banMessageDialog.findViewById(com.talbevan.warships.R.id.ban);
		banMessageButton.setOnClickListener(new PostBanReasonListener(this, reasonEditText, postData, banMessageDialog));
		Button noButton = (Button) banMessageDialog.findViewById(com.talbevan.warships.R.id.no);
		noButton.setOnClickListener(new HideDialogListener(this, banMessageDialog));
		banMessageDialog.show();
	}

	/**
	 * Builds the ban-user dialog with a reason field and a spinner of ban durations; the confirm
	 * listener gets the spinner so it can read the selection.
	 */
	void showBanUserDialog(final long clientId) {
		final Dialog banUserDialog = new Dialog(this, com.talbevan.warships.R.style.MyDialog);
		banUserDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		banUserDialog.setContentView(com.talbevan.warships.R.layout.moderator_ban_user_dialog);
		View closeButton = banUserDialog.findViewById(com.talbevan.warships.R.id.close);
		closeButton.setOnClickListener(new DismissActionListener(this, banUserDialog));		
		EditText reasonEditText = (EditText) banUserDialog.findViewById(com.talbevan.warships.R.id.reasonEditText);
		// Spinner entries come from the banTimesItem string array.
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this,
				android.R.layout.simple_spinner_item, getResources().getStringArray(
						com.talbevan.warships.R.array.banTimesItem));
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
		final Spinner banTimeSpinner = (Spinner) banUserDialog.findViewById(com.talbevan.warships.R.id.banTime);
		banTimeSpinner.setAdapter(adapter);
		banTimeSpinner.setPrompt(getResources().getString(com.talbevan.warships.R.string.banTimes));
		
		Button yesButton = (Button) banUserDialog.findViewById(com.talbevan.warships.R.id.yes);
		yesButton.setOnClickListener(new UserBanConfirmListener(this, reasonEditText, clientId, banTimeSpinner, banUserDialog));

		Button noButton = (Button) banUserDialog.findViewById(com.talbevan.warships.R.id.no);
		noButton.setOnClickListener(new UserBanNoListener(this, banUserDialog));
		// Showing a dialog on a finishing activity fails because its window is going away, so the
		// dialog is skipped then.
		if (!isFinishing()) {
			banUserDialog.show();
		}
	}

	/**
	 * Confirms sending a friend request; the title is formatted with the player's login, and the
	 * yes listener gets the friend entry.
	 */
	void showAddFriendDialog(final FriendUnit friendUnit) {
		final Dialog addFriendDialog = new Dialog(this, com.talbevan.warships.R.style.MyDialog);
		addFriendDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		addFriendDialog.setContentView(com.talbevan.warships.R.layout.confirm_dialog);
		View closeButton = addFriendDialog.findViewById(com.talbevan.warships.R.id.close);
		closeButton.setOnClickListener(new AddFriendCloseListener(this, addFriendDialog));
		TextView titleText = (TextView) addFriendDialog.findViewById(com.talbevan.warships.R.id.title);
		titleText.setText(getResources().getString(com.talbevan.warships.R.string.addFriend, friendUnit.getFriendsLogin()));
		
		View yesButton = addFriendDialog.findViewById(com.talbevan.warships.R.id.yes);
		yesButton.setOnClickListener(new AddFriendYesListener(this, addFriendDialog, friendUnit));

		View noButton = addFriendDialog.findViewById(com.talbevan.warships.R.id.no);
		noButton.setOnClickListener(new AddFriendNoListener(this, addFriendDialog));
		if (!isFinishing()) {
			addFriendDialog.show();
		}
	}

	/**
	 * Same confirm layout as the add dialog, with the remove title and remove listeners.
	 */
	void showRemoveFriendDialog(final FriendUnit friendUnit) {
		final Dialog removeFriendDialog = new Dialog(this, com.talbevan.warships.R.style.MyDialog);
		removeFriendDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		removeFriendDialog.setContentView(com.talbevan.warships.R.layout.confirm_dialog);
		View closeButton = removeFriendDialog.findViewById(com.talbevan.warships.R.id.close);
		closeButton.setOnClickListener(new RemoveFriendCloseListener(this, removeFriendDialog));
		TextView titleText = (TextView) removeFriendDialog.findViewById(com.talbevan.warships.R.id.title);
		titleText.setText(getResources().getString(com.talbevan.warships.R.string.removeFriend, friendUnit.getFriendsLogin()));
		View yesButton = removeFriendDialog.findViewById(com.talbevan.warships.R.id.yes);
		yesButton.setOnClickListener(new RemoveFriendYesListener(this, removeFriendDialog, friendUnit));
		
		View noButton = removeFriendDialog.findViewById(com.talbevan.warships.R.id.no);
		noButton.setOnClickListener(new RemoveFriendNoListener(this, removeFriendDialog));
		if (!isFinishing()) {
			removeFriendDialog.show();
		}
	}

	/**
	 * Sends a remove-friend request between clientId and friendId; the response handler gets
	 * friendId.
	 */
	void removeFriend(long clientId, long friendId, String friendLogin) {
		FriendsContainerRequest friendsContainerRequest = new FriendsContainerRequest();
		friendsContainerRequest.setFriendsRequestType(FriendsRequestType.REMOVE_FRIEND);		
		friendsContainerRequest.setSelfId(clientId);
		friendsContainerRequest.setOtherId(friendId);
		networkClient.enqueue(new ServerRequest(ServerConnection.friendsContainerUrl,
				friendsContainerRequest, FriendsContainerResponse.class, new FriendsResponseHandler(this, friendId)));
	}

	/**
	 * Builds the fleet invite dialog and pre-fills the message with the text stored under
	 * "inviteMessage"; when none is stored the field starts empty, since TextView treats null text
	 * as empty.
	 */
	final void showInviteDialog(final long friendId) {
		final Dialog inviteDialog = new Dialog(this,
				com.talbevan.warships.R.style.MyDialog);
		inviteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		inviteDialog.setContentView(com.talbevan.warships.R.layout.invite_eskadra_dialog);
		View closeButton = inviteDialog
				.findViewById(com.talbevan.warships.R.id.close);
		closeButton.setOnClickListener(new InviteDialogCloseListener(this, inviteDialog));
		// Null when no invite message has been saved.
		String message = userPreferences.getString("inviteMessage", null);
		final EditText messageEdiText = (EditText) inviteDialog.findViewById(com.talbevan.warships.R.id.message);
		messageEdiText.setText(message);
		View yesButton = inviteDialog.findViewById(com.talbevan.warships.R.id.yes);
		yesButton.setOnClickListener(new InviteMessageListener(this, messageEdiText, friendId, inviteDialog));
		View noButton = inviteDialog.findViewById(com.talbevan.warships.R.id.no);
		noButton.setOnClickListener(new InviteDialogNoListener(this, inviteDialog));
		inviteDialog.show();
	}

	/**
	 * Sends a fleet invite with a message; the dialog is passed to the response handler so it can
	 * be closed from there.
	 */
	void sendInvite(long clientId, String message, Dialog dialog) {
		SendInviteRequest inviteRequest = new SendInviteRequest();
		inviteRequest.setReceiverID(clientId);
		inviteRequest.setMessage(message);
		networkClient.enqueue(new ServerRequest(ServerConnection.sendInviteUrl,
				inviteRequest, SendInviteResponse.class, new SendInviteHandler(this, dialog)));
	}

	/**
	 * Dialog offered when there is no fleet; its yes, no and close listeners each get the dialog.
	 */
	final void showNotExistFleetDialog() {
		final Dialog notExistFleetDialog = new Dialog(this,
				com.talbevan.warships.R.style.MyDialog);
		notExistFleetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		notExistFleetDialog.setContentView(com.talbevan.warships.R.layout.not_exist_eskadra_dialog);
		View closeButton = notExistFleetDialog.findViewById(com.talbevan.warships.R.id.close);
		closeButton.setOnClickListener(new NoFleetCloseListener(this, notExistFleetDialog));
		
		View yesButton = notExistFleetDialog.findViewById(com.talbevan.warships.R.id.yes);
		yesButton.setOnClickListener(new NoFleetYesListener(this, notExistFleetDialog));

		View noButton = notExistFleetDialog.findViewById(com.talbevan.warships.R.id.no);
		noButton.setOnClickListener(new NoFleetNoListener(this, notExistFleetDialog));
		notExistFleetDialog.show();
	}

	/**
	 * Sends an empty create-fleet request; the dialog goes to the response handler.
	 */
	void createFleet(Dialog dialog) {
		CreateFleetRequest fleetRequest = new CreateFleetRequest();
		networkClient.enqueue(new ServerRequest(ServerConnection.createFleetUrl,
				fleetRequest, CreateFleetResponse.class, new CreateFleetHandler(this, dialog)));	
	}

	/**
	 * Confirms removing a member from the fleet, with the member's name in the text; the yes
	 * button's listener gets the id, name and dialog.
	 */
	final void showRemoveMemberDialog(final long memberId,
			final String memberName) {
		final Dialog removeMemberDialog = new Dialog(this,
				com.talbevan.warships.R.style.MyDialog);
		removeMemberDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		removeMemberDialog.setContentView(com.talbevan.warships.R.layout.remove_member_from_fleet_dialog);
		TextView remoutText = (TextView) removeMemberDialog
				.findViewById(com.talbevan.warships.R.id.textRemove);
		remoutText.setText(getResources().getString(
				com.talbevan.warships.R.string.removeMemberFromFleet, memberName));

		Button closeButton = (Button) removeMemberDialog.findViewById(com.talbevan.warships.R.id.yes);
		// This button is the yes button despite the variable name.
		closeButton.setOnClickListener(new InviteClickListener(this, memberId, memberName, removeMemberDialog));

		Button noButton = (Button) removeMemberDialog.findViewById(com.talbevan.warships.R.id.no);
		noButton.setOnClickListener(new RemoveMemberNoListener(this, removeMemberDialog));
		removeMemberDialog.show();
	}

	/**
	 * Sends a REMOVE_FLEET_MEMBER action for the given member; the handler gets the member id and
	 * the dialog.
	 */
	void removeFleetMember(long memberId, String memberName, Dialog removeMemberDialog) {
		FleetActionRequest fleetActionRequest = new FleetActionRequest();
		fleetActionRequest.setClientID(memberId);
		fleetActionRequest.setFleetAction(FleetAction.REMOVE_FLEET_MEMBER);
		networkClient.enqueue(new ServerRequest(ServerConnection.fleetActionUrl,
				fleetActionRequest, FleetActionResponse.class, new FleetActionHandler(this, memberId, removeMemberDialog)));		
	}
	
	/**
	 * Exposes the ForumAdapter created in onCreate.
	 */
	public ForumAdapter getForumAdapter() {
		return forumAdapter;
	}

	/**
	 * Keeps the overlay's visibility and its frame animation in step: showing starts the
	 * animation, hiding stops it.
	 */
	public void setProgressVisible(boolean visible) {
		if (visible) {
			progressResponseView.setVisibility(View.VISIBLE);
			progressAnimation.start();
		} else {
			progressResponseView.setVisibility(View.GONE);
			progressAnimation.stop();
		}
	}

}
