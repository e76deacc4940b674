/*
 * Builds the social panel of the tab host and moves the user between a main menu and its
 * sub-screens (rating, friends, news, messages, support and another player's profile) by switching
 * the visibility of layouts. The constructor runs the init methods once, which look up views and
 * attach listener objects that hold this tab. Server work goes through requestSender.enqueue, with
 * a ServerRequest that pairs a URL, a request bean, a response class and a handler built around
 * this tab. Shared state steers later calls: friendsRequestType, searchLogin, the RatingUtils
 * rating type, the profileFrom flags and skipNextBack. onBackPressed reads which layout is shown,
 * in a fixed order, to decide what to close.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.ServerRequest;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.adapters.DialogMessageAdapter;
import com.talbevan.piratesfight.client.adapters.FriendsAdapter;
import com.talbevan.piratesfight.client.adapters.IgnoreAdapter;
import com.talbevan.piratesfight.client.adapters.MessageAdapter;
import com.talbevan.piratesfight.client.adapters.RatingAdapter;
import com.talbevan.piratesfight.client.adapters.SupportMessageAdapter;
import com.talbevan.piratesfight.client.bean.client.BanClientRequest;
import com.talbevan.piratesfight.client.bean.client.BanClientResponse;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientProfileRequest;
import com.talbevan.piratesfight.client.bean.client.ClientProfileResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.client.News;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetRequest;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionRequest;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteRequest;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteResponse;
import com.talbevan.piratesfight.client.bean.forum.BanUserTime;
import com.talbevan.piratesfight.client.bean.friends.Friend;
import com.talbevan.piratesfight.client.bean.friends.Friend.FriendUnit;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerRequest;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsRequestType;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;
import com.talbevan.piratesfight.client.bean.friends.RatingRequest;
import com.talbevan.piratesfight.client.bean.friends.RatingResponse;
import com.talbevan.piratesfight.client.bean.friends.RatingType;
import com.talbevan.piratesfight.client.bean.friends.RatingUnit;
import com.talbevan.piratesfight.client.bean.friends.RatingUnit.RatingItem;
import com.talbevan.piratesfight.client.bean.friends.RatingUtils;
import com.talbevan.piratesfight.client.bean.game.statistic.Statistic;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend.Message;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageType;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainerRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainerResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesRequestType;
import com.talbevan.piratesfight.client.bean.support.SupportRequest;
import com.talbevan.piratesfight.client.bean.support.SupportResponse;
import com.talbevan.piratesfight.client.bean.support.SupportSendRequest;
import com.talbevan.piratesfight.client.bean.support.SupportSendResponse;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.hints.DateUtil;
import com.talbevan.piratesfight.client.support.NewsStore;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * This panel holds the social menu (forum, rating, friends, news, messages, support). Each
 * sub-screen is opened by hiding socialContentView and showing its own layout. onBackPressed unwinds one
 * level at a time, and resetViews returns straight to the menu.
 */
public class SocialTab extends BasePanel {


    /**
     * Selects which friends list loadFriends asks the server for, which FriendUnit fields
     * toFriendUnits fills and which titles the add and remove dialogs use. showFriends sets it to
     * GET_FRIENDS_MY on the first open, and loadFriends switches on it, so it must be set before
     * loadFriends runs.
     */
    FriendsRequestType friendsRequestType;
    /**
     * Scale animation that updateRequestIcons starts on friendsIcon while the client has pending
     * friend requests.
     */
    Animation friendsIconAnimation;
    /**
     * Login used for SEARCH_FRIENDS requests; while it is null, loadFriends sends nothing for that
     * type.
     */
    String searchLogin;
    View friendsIcon, messagesIcon, dialogsEmptyView;
    private View friendsButton, messagesButton;
    /**
     * Adapter for the dialog list, attached to dialogsLayout by showMessagesEmpty; row taps go to
     * its DialogItemListener.
     */
    MessageAdapter dialogsView;

    RatingAdapter ratingListView;
    private Animation messageIconAnimation;
    TextView newsCount;
    TextView newsText;
    View newsArrowRight;
    View newsArrowLeft;
    /**
     * Number of news items, set from newsList whenever that list is non-empty. It keeps its old
     * value when the list comes back empty, and showNews compares it with the list size to choose
     * which arrow to show.
     */
    int newsTotal;
    private TextView headerGold, headerSilver, headerClientExp, headerShipExp;
    private View supportButton, forumButton, ratingButton, newsButton;
    View fleetView, friendsView, banView;
    LinearLayout profileAwardLayout;
    View profileAwardScroll, profilePlayerView, profileStatisticView;
    View profilePlayerButton, profileAwardsButton, profileStatisticButton;
    private TextView profileLevelText, profileExperienceText, profileBattlesText, profileWinText;
    private TextView profileFragsPvPText, profileMoneyPvPText, profileFragsBattlePvPText, profileMaxFragsBattlePvPText;
    private TextView profileMoneyAveragePvPText, profileDamagePvPText, profileMaxDamagePvPText;
    private TextView profileExperiencePvPText, profileExperienceAveragePvPText, profileMaxExperiencePvPText;
    ImageView fleetIcon;
    TextView fleetText;
    View friendsHeader;
    View myFriendsButton, requestFriendButton, ignoreListButton;
    EditText friendSearchEditText;
    View findFriendsButton;
    View messagesLayout;
    private View socialContentView;
    View ratingLayout, ratingTop10Button, ratingMyPositionButton, ratingFriendsButton;
    View friendsLayout;
    View supportLayout;
    EditText supportEditText;
    private View newsLayout;
    View messagesDialogLayout, dialogsLayout;
    EditText messageEditText;
    View diffProfileLayout;
    ImageView profileAvatarImage;
    TextView profileUserNameText, profilePlayerLevelText;
    EditText profileMessageEditText;
    View profileMessageSendButton, profileIgnoreView;
    TextView friendsEmptyText;
    ImageView friendsIconImage;
    TextView friendsText;
    /**
     * Tell onBackPressed which screen to restore when the profile screen closes; resetViews clears
     * both flags.
     */
    boolean profileFromFriends, profileFromMessages;
    /**
     * Set by openProfile so that back from the profile returns to the rating screen; cleared by
     * onBackPressed and resetViews.
     */
    private boolean profileFromRating;
    DialogMessageAdapter dialogsHolder;
    /**
     * Replaced by a new adapter every time showSupport runs.
     */
    SupportMessageAdapter supportView;
    /**
     * Holds News items. It is refreshed from NewsStore when the tab is built and each time
     * news is opened.
     */
    List newsList = new ArrayList<>();


    /**
     * Every view lookup and listener attachment happens here, once, so the view fields used by the
     * show, load and back methods are set for the whole life of the tab.
     */
    public SocialTab(TabsMainActivity main, View itemView) {
        super(main, itemView);

        // newsList already exists at this point, because field initializers run after the super
        // constructor returns and before the rest of this body, so initNews can fill it.
        initViews();
    }

    /**
     * Each step finds its own views. initFriendsViews also writes the header values from the
     * current client data, and initNews loads the stored news and shows the first item.
     */
    private void initViews() {
        initSocialButtons();

        initRatingViews();

        initFriendsViews();

        initNews();

        initMessages();

        initSupport();

        initProfileViews();
    }


    /**
     * Finds the main menu, the two request icons and the six menu buttons, and gives each button
     * its own listener object holding this tab.
     */
    private void initSocialButtons() {
        socialContentView = findView(R.id.social_content_view);

        // Two separate Animation instances are loaded, so updateRequestIcons can start or clear
        // the friends icon and the messages icon on their own.
        friendsIconAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_scale);
        messageIconAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_scale);

        friendsIcon = findView(R.id.friends_icon);
        messagesIcon = findView(R.id.message_icon);

        // Both wrapper fields are declared further down but assigned here. resetViews and
        // onBackPressed hide them, and the profile back path shows them again.
        socialWrapper = findView(R.id.socialWrapper);
        socialFriendsWrapper = findView(R.id.socialFriendsWrapper);

        forumButton = findView(R.id.social_main_button_forum);
        forumButton.setOnClickListener(new ForumOpenClickListener(this));

        ratingButton = findView(R.id.social_main_button_rating);
        ratingButton.setOnClickListener(new ShowPanelListener(this));
        friendsButton = findView(R.id.social_main_button_friends);
        friendsButton.setOnClickListener(new ShowPanelsClickListener(this));
        newsButton = findView(R.id.social_main_button_news);
        newsButton.setOnClickListener(new ShowNewsClickListener(this));
        messagesButton = findView(R.id.social_main_button_messages);
        messagesButton.setOnClickListener(new ShowMessagesClickListener(this));
        supportButton = findView(R.id.social_main_button_support);
        supportButton.setOnClickListener(new OpenFriendsListener(this));
    }

    /**
     * Only looks up the views of another player's profile screen and wires its three tab buttons;
     * no player data is written here.
     */
    private void initProfileViews() {
        diffProfileLayout = findView(R.id.diff_profile_layout);

        profileAvatarImage = (ImageView) findView(R.id.diff_avatar);
        profileUserNameText = (TextView) findView(R.id.userName);
        profilePlayerLevelText = (TextView) findView(R.id.playerLevel);

        profileMessageEditText = (EditText) findView(R.id.messageEditText);
        profileMessageSendButton = findView(R.id.messageSend);

        profileIgnoreView = findView(R.id.ignoreView);

        fleetIcon = (ImageView) findView(R.id.fleetIcon);
        fleetView = findView(R.id.fleetView);
        fleetText = (TextView) findView(R.id.textFleet);

        friendsIconImage = (ImageView) findView(R.id.friendsIcon);
        friendsText = (TextView) findView(R.id.textFriends);
        friendsView = findView(R.id.friendsView);

        banView = findView(R.id.banView);

        profileAwardLayout = (LinearLayout) findView(R.id.diffAwardView);
        profileAwardScroll = findView(R.id.diffAwardViewScroll);
        profilePlayerView = findView(R.id.diffPlayerView);
        profileStatisticView = findView(R.id.statistic_view);

        profilePlayerButton = findView(R.id.diffPlayer);
        profilePlayerButton.setOnClickListener(new StatisticsTabListener(this));

        profileAwardsButton = findView(R.id.diffAwards);
        profileAwardsButton.setOnClickListener(new AwardsTabListener(this));

        profileStatisticButton = findView(R.id.diffStatistic);
        profileStatisticButton.setOnClickListener(new SettingsTabListener(this));

        profileLevelText = (TextView) findView(R.id.profileLevel);
        profileExperienceText = (TextView) findView(R.id.profileExperience);
        profileBattlesText = (TextView) findView(R.id.profileBattles);
        profileWinText = (TextView) findView(R.id.profileWin);
        profileFragsPvPText = (TextView) findView(R.id.profileFragsPvP);
        profileMoneyPvPText = (TextView) findView(R.id.profileMoneyPvP);
        profileFragsBattlePvPText = (TextView) findView(R.id.profileFragsBattlePvP);
        profileMaxFragsBattlePvPText = (TextView) findView(R.id.profileMaxFragsBattlePvP);
        profileMoneyAveragePvPText = (TextView) findView(R.id.profileMoneyAveragePvP);
        profileDamagePvPText = (TextView) findView(R.id.profileDamagePvP);
        profileMaxDamagePvPText = (TextView) findView(R.id.profileMaxDamagePvP);
        profileExperiencePvPText = (TextView) findView(R.id.profileExperiencePvP);
        profileExperienceAveragePvPText = (TextView) findView(R.id.profileExperienceAveragePvP);
        profileMaxExperiencePvPText = (TextView) findView(R.id.profileMaxExperiencePvP);
    }

    /**
     * Fills the statistic view from FriendsUtils.getStatistic(). The battle count is wins plus
     * losses, and the three averages divide by it. For example, 3 wins and 1 loss give 4 battles,
     * so 10 PvP frags show as "2.5" and 10 PvP money shows as "2".
     */
    final void showStatistic() {
        headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));

        titleView.setText(resources.getString(R.string.statistic));

        Statistic statistic = FriendsUtils.getStatistic();

        profileLevelText.setText(String.valueOf(statistic.getLevel()));
        // Builds a text such as "120/300" from the current experience and the experience needed
        // for the next level.
        profileExperienceText.setText(String.valueOf(statistic.getExperience() + "/" + statistic.getExperienceNext()));

        // Losses and wins are added because the statistic holds no total battle count of its own.
        int loseBattle = statistic.getCountLoseMaps();
        int battle = loseBattle + statistic.getCountWinMaps();

        // averages are divided by at least one battle
        int divider = battle;
        if (battle == 0) {
            divider = 1;
        }

        profileBattlesText.setText(String.valueOf(battle));
        profileWinText.setText(String.valueOf(statistic.getCountWinMaps()));
        profileFragsPvPText.setText(String.valueOf(statistic.getFragsPVP()));
        profileMoneyPvPText.setText(String.valueOf(statistic.getMoneyPVP()));
        // Float division formatted with "#.#" keeps at most one decimal and drops a trailing zero:
        // 8 frags over 4 battles shows "2", while 10 frags over 4 battles shows "2.5".
        profileFragsBattlePvPText.setText(String.valueOf(new DecimalFormat("#.#").format((float)statistic.getFragsPVP() / divider)));
        profileMaxFragsBattlePvPText.setText(String.valueOf(statistic.getMaxFragsPVP()));
        // Unlike the frag average, this average uses whole-number division, so the remainder is
        // dropped: 10 over 4 shows "2".
        profileMoneyAveragePvPText.setText(String.valueOf(statistic.getMoneyPVP() / divider));
        profileDamagePvPText.setText(String.valueOf(statistic.getDamage()));
        profileMaxDamagePvPText.setText(String.valueOf(statistic.getMaxDamage()));
        profileExperiencePvPText.setText(String.valueOf(statistic.getExperience()));
        // Also whole-number division; with zero battles the divider of 1 makes this average equal
        // to the total experience.
        profileExperienceAveragePvPText.setText(String.valueOf(statistic.getExperience() / divider));
        profileMaxExperiencePvPText.setText(String.valueOf(statistic.getMaxExperience()));
    }


    /**
     * The rating adapter is created once and reused; showRating clears it and attaches it again on
     * each open.
     */
    private void initRatingViews() {
        ratingLayout = findView(R.id.rating_layout);
        ratingTop10Button = findView(R.id.ratingTop10);
        ratingTop10Button.setOnClickListener(new TabSelectClickListener(this));
        ratingMyPositionButton = findView(R.id.ratingMyPosition);
        ratingMyPositionButton.setOnClickListener(new RatingMyPositionClickListener(this));
        ratingFriendsButton = findView(R.id.ratingFriends);
        ratingFriendsButton.setOnClickListener(new RatingFriendsClickListener(this));

        ratingListView = new RatingAdapter(new RatingItemListener(this));
    }

    /**
     * Shows the dialog list inside the messages screen, with the empty-state view hidden, and
     * replaces the main menu with that screen. The adapter is attached with R.string.empty as its
     * empty text.
     */
    final void showMessagesEmpty() {
        headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        titleView.setText(resources.getString(R.string.personalMessage));

        dialogsEmptyView.setVisibility(View.GONE);
        dialogsLayout.setVisibility(View.VISIBLE);
        dialogsView.attach(activity, dialogsLayout, R.string.empty);

        socialContentView.setVisibility(View.GONE);
        messagesLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Starts opening the profile of the player picked in the rating list. It shows progress, hides
     * the rating screen and the friends wrapper, and sets profileFromRating so that back returns
     * to the rating screen. The profile layout itself is not made visible here; that is left to
     * the handler of the profile request.
     */
    void openProfile(long userId) {
        activity.setProgressVisible(true);

        ratingLayout.setVisibility(View.GONE);
        socialFriendsWrapper.setVisibility(View.GONE);

        profileFromRating = true;
        requestProfile(userId);
    }

    /**
     * Asks the server for one player's profile, and ProfileResponseHandler receives the result.
     * openProfile, showAddFriendDialog and onActionOk all call this method.
     */
    void requestProfile(long userId) {
        ClientProfileRequest request = new ClientProfileRequest();

        request.setUserId(userId);

        requestSender.enqueue(new ServerRequest(ServerConnection.clientProfileUrl, request, ClientProfileResponse.class, new ProfileResponseHandler(SocialTab.this)));
    }

    /**
     * Looks up the friends screen, its header and its three tab buttons. The header shows pearls,
     * coins, free experience and the experience of the ship at ClientUtils.getShipIndex();
     * List.get throws if that index is outside the ship list. Nothing else in this class writes
     * these header values.
     */
    private void initFriendsViews() {
        ClientData data = app.getClientData();
        Ship shipData = data.getShipList().get(ClientUtils.getShipIndex());

        friendsLayout = findView(R.id.friends_layout);
        friendsHeader = findView(R.id.header_friends);

        // The header views are looked up inside friendsHeader rather than the whole panel, which
        // ties them to that header even if the layout reuses the same ids elsewhere.
        headerGold = (TextView) friendsHeader.findViewById(R.id.ship_info_gold);
        headerSilver = (TextView) friendsHeader.findViewById(R.id.ship_info_silver);
        headerClientExp = (TextView) friendsHeader.findViewById(R.id.ship_info_client_exp);
        headerShipExp = (TextView) friendsHeader.findViewById(R.id.ship_info_ship_exp);

        headerGold.setText(String.valueOf(data.getPearls()));
        headerSilver.setText(String.valueOf(data.getCoins()));
        headerClientExp.setText(String.valueOf(data.getFreeExperience()));
        headerShipExp.setText(String.valueOf(shipData.getShipExperience()));

        friendsEmptyText = (TextView) findView(R.id.friendsEmpty);

        myFriendsButton = findView(R.id.myFriends);
        myFriendsButton.setOnClickListener(new FriendsTabListener(this));
        requestFriendButton = findView(R.id.requestFriend);
        requestFriendButton.setOnClickListener(new FriendRequestsTabListener(this));
        ignoreListButton = findView(R.id.ignoreList);
        ignoreListButton.setOnClickListener(new SearchTabListener(this));

        friendSearchEditText = (EditText) findView(R.id.search_edit_text);
        // The editor action on the search field is handled by SearchEditorListener.
        friendSearchEditText.setOnEditorActionListener(new SearchEditorListener(this));
        findFriendsButton = findView(R.id.findFriends);
        findFriendsButton.setOnClickListener(new ShowKeyboardListener(this));
    }

    /**
     * Replaces the shared header and the main menu with the friends header and screen, and clears
     * the search field. The tags on the three tab buttons mark a list that is loading: only when
     * none of them is tagged does this method select "my friends", tag that button "loading", set
     * the request type, drop the cached container and attach a new list adapter. If any button
     * still has a tag, the current list stays as it is.
     */
    final void showFriends() {
        headerContainer.setVisibility(View.GONE);

        friendsHeader.setVisibility(View.VISIBLE);

        socialContentView.setVisibility(View.GONE);
        friendsLayout.setVisibility(View.VISIBLE);

        friendSearchEditText.setText(null);

        if (myFriendsButton.getTag() == null && requestFriendButton.getTag() == null && ignoreListButton.getTag() == null) {
            myFriendsButton.setSelected(true);
            requestFriendButton.setSelected(false);
            ignoreListButton.setSelected(false);

            myFriendsButton.setTag("loading");
            friendsRequestType = FriendsRequestType.GET_FRIENDS_MY;
            // The cached container in FriendsUtils is cleared before showFriendsList attaches a
            // new adapter for the GET_FRIENDS_MY type.
            FriendsUtils.setFriendsContainer(null);
            showFriendsList();
        }
    }

    /**
     * Loads the stored news into newsList; a null result from NewsStore keeps the current
     * contents. When items exist, the first one is shown and the counter is set. Otherwise the
     * text shows R.string.empty.
     */
    private void initNews() {
        newsLayout = findView(R.id.news_layout);
        List news = new NewsStore(activity).getNews();

        if (news != null) {
            newsList.clear();
            newsList.addAll(news);
        }

        newsCount = (TextView) findView(R.id.newsCount);
        newsText = (TextView) findView(R.id.newsTextView);
        newsArrowRight = findView(R.id.arrows_right);
        newsArrowRight.setOnClickListener(new NextNewsListener(this));
        newsArrowLeft = findView(R.id.arrows_left);
        newsArrowLeft.setOnClickListener(new PreviousNewsListener(this));

        if (newsList != null && !newsList.isEmpty()) {
            newsTotal = newsList.size();

            // Both numbers in this counter are the list size. With 3 stored items it reads as the
            // pieceOfNews text, 3, the fromNews text, 3.
            newsCount.setText(resources.getString(R.string.pieceOfNews) + newsList.size() + resources.getString(R.string.fromNews) + newsList.size());

            News pieceOfNews = (News) newsList.get(0);

            // Html.fromHtml renders the news markup, and the activity's image getter resolves any
            // img tags in it; no tag handler is given.
            newsText.setText(Html.fromHtml(pieceOfNews.getTextNews(), activity.getImageGetter(), null));
        } else {
            newsText.setText(R.string.empty);
        }
    }

    /**
     * Looks up the messages screen, which holds the dialog list and the layout for a single
     * conversation, and creates both adapters once.
     */
    private void initMessages() {
        messagesLayout = findView(R.id.messages_layout);
        messagesDialogLayout = findView(R.id.messagesDialogLayout);
        dialogsLayout = findView(R.id.dialogsLayout);
        messageEditText = (EditText) findView(R.id.editTextMessage);
        dialogsEmptyView = findView(R.id.dialogsEmpty);
        // Taps on dialog rows go to DialogItemListener.
        dialogsView = new MessageAdapter(new DialogItemListener(this));
        dialogsHolder = new DialogMessageAdapter();
    }


    /**
     * Reloads the stored news each time the screen opens, then shows the first item and sets the
     * arrows before swapping the menu for the news layout.
     */
    final void showNews() {
        headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        titleView.setText(resources.getString(R.string.news));

        List news = new NewsStore(activity).getNews();

        if (news != null) {
            newsList.clear();
            newsList.addAll(news);
        }

        if (newsList != null && !newsList.isEmpty()) {
            newsTotal = newsList.size();

            newsCount.setText(resources.getString(R.string.pieceOfNews) + newsList.size() + resources.getString(R.string.fromNews) + newsList.size());

            News pieceOfNews = (News) newsList.get(0);

            newsText.setText(Html.fromHtml(pieceOfNews.getTextNews(), activity.getImageGetter(), null));
        } else {
            newsText.setText(R.string.empty);
        }

        // When the list is non-empty, newsTotal was just set to its size, so this branch runs: the
        // right arrow is hidden and the left one is shown. The else branch runs only when the
        // store returns an empty list after holding items. For example, newsTotal stays 5 while
        // the size is 0, so the right arrow is shown and the left one hidden.
        if (newsTotal <= newsList.size()) {
            newsArrowRight.setVisibility(View.INVISIBLE);
            newsArrowLeft.setVisibility(View.VISIBLE);
        } else {
            newsArrowRight.setVisibility(View.VISIBLE);
            newsArrowLeft.setVisibility(View.INVISIBLE);
        }

        newsLayout.setVisibility(View.VISIBLE);
        socialContentView.setVisibility(View.GONE);
    }

    /**
     * The send field is looked up inside supportLayout, and its editor action goes to
     * SupportSearchEditorListener.
     */
    private void initSupport() {
        supportLayout = findView(R.id.support_layout);
        supportEditText = (EditText) supportLayout.findViewById(R.id.send_support_edit_text);
        // The editor action on the support field is handled by SupportSearchEditorListener.
        supportEditText.setOnEditorActionListener(new SupportSearchEditorListener(this));
    }

    /**
     * Resets the shared rating type in RatingUtils to TOP10, which loadRating and showRatingList
     * read later. It then empties and reattaches the list, marks the TOP10 button as the selected
     * tab and shows the rating screen in place of the menu.
     */
    final void showRating() {
        headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        titleView.setText(resources.getString(R.string.social_rating));

        RatingUtils.setCurrentRatingType(RatingType.RATING_TOP10);
        ratingListView.clear();
        ratingListView.attach(activity, ratingLayout, R.string.empty);
        ratingTop10Button.setSelected(true);
        ratingFriendsButton.setSelected(false);
        ratingMyPositionButton.setSelected(false);

        ratingLayout.setVisibility(View.VISIBLE);
        socialContentView.setVisibility(View.GONE);
    }

    /**
     * A new SupportMessageAdapter with its callbacks is built on every open, so no support items
     * from an earlier visit are kept in the adapter.
     */
    final void showSupport() {
        headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        titleView.setText(resources.getString(R.string.social_support));

        supportView = new SupportMessageAdapter();
        supportView.setCallbacks(new SupportItemListener(this));
        supportView.attach(activity, supportLayout, 0);

        supportLayout.setVisibility(View.VISIBLE);
        socialContentView.setVisibility(View.GONE);
    }

    /**
     * Each time the tab appears, the header is cleared and the menu is shown. On the first visit,
     * a tutorial hint dialog is built, and the preference flag is written right after the show
     * attempt. The flag is written even when the dialog was skipped because the activity is
     * finishing. resetViews runs last, so the tab always opens on the main menu.
     */
    @Override
    public void onShow() {
        super.onShow();

        headerView.setBackgroundDrawable(null);
        headerContainer.setVisibility(View.VISIBLE);
        titleView.setText(null);

        if (!this.preferences.getBoolean("tutorialTabSocialFinished", false)) {
            final Dialog dialog = new Dialog(activity, R.style.MyDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.hint_dialog);

            View close = dialog.findViewById(R.id.close);
            close.setOnClickListener(new SocialHintCloseListener(this, dialog));

            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setText(resources.getString(R.string.tutorial_6));

            View yes = dialog.findViewById(R.id.yes);
            yes.setOnClickListener(new SocialHintDialogYesListener(this, dialog));

            // Showing a dialog on a finishing activity can fail with a window token error, so show
            // is skipped in that case.
            if (!activity.isFinishing()) {
                dialog.show();
            }
            PreferencesHelper.putValue("tutorialTabSocialFinished", true);
        }

        socialContentView.setVisibility(View.VISIBLE);

        resetViews();
    }

    /**
     * Leaves the tab on the main menu, refreshes the activity's animations and then restarts or
     * clears the two request icon animations from the current client data.
     */
    @Override
    public void onPause() {
        super.onPause();

        resetViews();
        activity.updateAnimations();
        updateRequestIcons();
    }

    /**
     * Reads both counts from the current client data. A positive count starts the pulse on its
     * icon, and zero detaches the animation. For example, 2 pending friend requests and 0 unread
     * dialogs animate only the friends icon.
     */
    public void updateRequestIcons() {
        ClientData data = app.getClientData();

        if (data.getRequestCountFriends() > 0) {
            friendsIcon.startAnimation(friendsIconAnimation);
        } else {
            friendsIcon.setAnimation(null);
        }

        if (data.getRequestCountUnreadDialog() > 0) {
            messagesIcon.startAnimation(messageIconAnimation);
        } else {
            messagesIcon.setAnimation(null);
        }
    }

    /**
     * Hides every sub-screen, including the single conversation and the profile, shows the main
     * menu and clears the three profile flags. Without clearing the flags, a later back press from
     * a profile could restore a screen from an earlier visit. onShow, onPause and onHide all call
     * this method.
     */
    private void resetViews() {
        headerView.setBackgroundDrawable(null);
        titleView.setText(null);
        headerContainer.setVisibility(View.VISIBLE);

        friendsHeader.setVisibility(View.GONE);
        socialWrapper.setVisibility(View.GONE);

        supportLayout.setVisibility(View.GONE);
        newsLayout.setVisibility(View.GONE);
        ratingLayout.setVisibility(View.GONE);
        messagesLayout.setVisibility(View.GONE);
        messagesDialogLayout.setVisibility(View.GONE);

        friendsLayout.setVisibility(View.GONE);

        diffProfileLayout.setVisibility(View.GONE);

        socialContentView.setVisibility(View.VISIBLE);
        socialFriendsWrapper.setVisibility(View.GONE);

        profileFromFriends = false;
        profileFromMessages = false;
        profileFromRating = false;
    }

    /**
     * Besides resetting the views, this closes the soft keyboard through the search field's window
     * token, in case typing in the friends search left it open.
     */
    @Override
    public void onHide() {
        super.onHide();

        resetViews();

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(friendSearchEditText.getWindowToken(), 0);
    }

    /**
     * One-shot flag set by selectFriendsTab; the next onBackPressed clears it and passes straight
     * to the base class.
     */
    private boolean skipNextBack;

    /**
     * Closes one level per press, testing layouts in a fixed order. isShown is true only when the
     * view and all of its ancestors are visible. openProfile hides the rating layout, so with a
     * profile opened from rating the rating branch is skipped and the profile branch is reached.
     * Only when no sub-screen is shown does the press go to the base class.
     */
    @Override
    public void onBackPressed() {
        // The pending flag wins over every visible screen, so one back press after
        // selectFriendsTab goes to the base class even though the friends screen is open.
        if (skipNextBack) {
            skipNextBack = false;
            super.onBackPressed();
        } else if (supportLayout.isShown()) {
            headerView.setBackgroundDrawable(null);
            titleView.setText(null);

            socialContentView.setVisibility(View.VISIBLE);
            socialWrapper.setVisibility(View.GONE);
            supportLayout.setVisibility(View.GONE);
        } else if (newsLayout.isShown()) {
            headerView.setBackgroundDrawable(null);
            titleView.setText(null);

            socialContentView.setVisibility(View.VISIBLE);
            newsLayout.setVisibility(View.GONE);
            socialWrapper.setVisibility(View.GONE);
        } else if (friendsLayout.isShown()) {
            socialContentView.setVisibility(View.VISIBLE);
            headerContainer.setVisibility(View.VISIBLE);
            headerView.setBackgroundDrawable(null);
            titleView.setText(null);

            friendsLayout.setVisibility(View.GONE);
            friendsHeader.setVisibility(View.GONE);
            socialWrapper.setVisibility(View.GONE);
            socialFriendsWrapper.setVisibility(View.GONE);
        } else if (dialogsLayout.isShown()) {
            socialContentView.setVisibility(View.VISIBLE);
            headerContainer.setVisibility(View.VISIBLE);
            headerView.setBackgroundDrawable(null);
            titleView.setText(null);

            messagesLayout.setVisibility(View.GONE);
            socialWrapper.setVisibility(View.GONE);
        } else if (ratingLayout.isShown()) {
            socialContentView.setVisibility(View.VISIBLE);
            headerContainer.setVisibility(View.VISIBLE);
            headerView.setBackgroundDrawable(null);
            titleView.setText(null);

            ratingLayout.setVisibility(View.GONE);
            socialWrapper.setVisibility(View.GONE);
        } else if (messagesDialogLayout.isShown()) {
            titleView.setText(resources.getString(R.string.personalMessage));

            dialogsLayout.setVisibility(View.VISIBLE);
            messagesDialogLayout.setVisibility(View.GONE);
        } else if (diffProfileLayout.isShown()) {
            if (profileFromRating) {
                profileFromRating = false;

                ratingLayout.setVisibility(View.VISIBLE);
                titleView.setText(resources.getString(R.string.social_rating));
            } else if (profileFromFriends) {
                profileFromFriends = false;

                friendsLayout.setVisibility(View.VISIBLE);
                friendsHeader.setVisibility(View.VISIBLE);
                socialWrapper.setVisibility(View.VISIBLE);
                socialFriendsWrapper.setVisibility(View.VISIBLE);
                titleView.setText(null);
                headerContainer.setVisibility(View.GONE);
            } else if (profileFromMessages) {
                profileFromMessages = false;

                titleView.setText(resources.getString(R.string.personalMessage));
                messagesLayout.setVisibility(View.VISIBLE);
            }

            diffProfileLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }

        // Runs after every branch. The message icon animation is only cleared here when no unread
        // dialogs remain; it is never started by this method.
        activity.updateAnimations();

        if (app.getClientData().getRequestCountUnreadDialog() == 0) {
            messagesIcon.setAnimation(null);
        }
    }

    /**
     * performClick calls the friends button's listener at once on the calling thread, so
     * skipNextBack is already set when that listener runs.
     */
    public void selectFriendsTab() {
        // The flag must be set before the click. That way the next onBackPressed leaves the tab rather
        // than closing the friends screen that the click opens.
        skipNextBack = true;
        friendsButton.performClick();
    }

    /**
     * Wrappers assigned in initSocialButtons. resetViews and onBackPressed hide both, and the
     * profile back path shows them again.
     */
    View socialWrapper, socialFriendsWrapper;

    /**
     * Converts the server's Friend list into FriendUnit rows for the adapter; every element must
     * be a Friend or the loop throws ClassCastException, and an empty input gives an empty list.
     * The online image is stored as the drawable resource id turned into a string. Rows are marked
     * as requests only for GET_FRIENDS_REQUESTS, and a last visit date is set only for
     * GET_FRIENDS_MY and SEARCH_FRIENDS.
     */
    List toFriendUnits(FriendsRequestType friendsRequestType, List friends) {
        List friendUnits = new ArrayList<>();

        for (Friend friend : (List<Friend>) friends) {
            FriendUnit friendUnit = new FriendUnit();

            friendUnit.setFriendId(friend.getFriendId());

            if (friend.getOnline()) {
                friendUnit.setImgOnOff(Integer.toString(R.drawable.online));
            } else {
                friendUnit.setImgOnOff(Integer.toString(R.drawable.offline));
            }

            friendUnit.setOnline(friend.getOnline());
            friendUnit.setFriendsLogin(friend.getFriendLogin());
            friendUnit.setFriend(friend.isFriend());

            if (friendsRequestType == FriendsRequestType.GET_FRIENDS_REQUESTS) {
                friendUnit.setRequest(true);
            }
            if (friendsRequestType == FriendsRequestType.GET_FRIENDS_MY || friendsRequestType == FriendsRequestType.SEARCH_FRIENDS) {
                // The raw last visit value goes through app.toDate and then DateUtil.formatDate
                // before it is stored as text.
                friendUnit.setLastVisitDate(DateUtil.formatDate(app.toDate(friend.getLastVisitDate())));
            }

            friendUnits.add(friendUnit);
        }

        return friendUnits;
    }

    /**
     * Asks for a page of 10 friends of the current friendsRequestType, starting at start, and
     * FriendsResponseHandler receives the same start value. A switch on a null enum throws
     * NullPointerException, so friendsRequestType must be set first. For SEARCH_FRIENDS with no
     * searchLogin the method returns without sending anything.
     */
    public void loadFriends(final int start) {
        FriendsContainerRequest request = new FriendsContainerRequest();

        request.setFriendsRequestType(friendsRequestType);

        switch (friendsRequestType) {
            case SEARCH_FRIENDS:
                if (searchLogin != null) {
                    request.setFriendSearchLogin(searchLogin);
                } else {
                    return;
                }
                break;
        }

        request.setLimit(10);
        request.setStart(start);

        requestSender.enqueue(new ServerRequest(ServerConnection.friendsContainerUrl, request, FriendsContainerResponse.class,
                new FriendsResponseHandler(this, start)));
    }

    /**
     * Asks for a page of 10 dialogs starting at start, and MessagesResponseHandler receives that
     * same start.
     */
    public void loadDialogs(final int start) {
        MessagesContainerRequest request = new MessagesContainerRequest();

        request.setMessagesRequestType(MessagesRequestType.DIALOGS);
        request.setLimit(10);
        request.setStart(start);

        requestSender.enqueue(new ServerRequest(ServerConnection.messagesContainerUrl, request, MessagesContainerResponse.class, new MessagesResponseHandler(this, start)));
    }

    /**
     * Asks for a page of 10 messages of the conversation identified by message's id. The handler
     * gets the message and the client data read at call time.
     */
    public void loadDialogMessages(final int start, final Message message) {
        final ClientData clientData = app.getClientData();

        MessagesContainerRequest request = new MessagesContainerRequest();
        request.setMessagesRequestType(MessagesRequestType.DIALOG_MESSAGES);
        request.setLimit(10);
        request.setStart(start);
        request.setMessageId(message.getMessageId());
        requestSender.enqueue(new ServerRequest(ServerConnection.messagesContainerUrl, request, MessagesContainerResponse.class, new PrivateMessagesResponseHandler(this, message, clientData)));
    }

    /**
     * Sends the rating type stored in RatingUtils. Position and count are added only for
     * MY_POSITION and FRIENDS, so TOP10 requests carry the type alone. A count of 0 leaves the
     * request's count unset. refreshRatingTab is passed through to RatingResponseHandler.
     */
    void loadRating(final int position, final int count, final boolean refreshRatingTab) {
        RatingRequest request = new RatingRequest();
        if (RatingUtils.getCurrentRatingType() == RatingType.RATING_MY_POSITION || RatingUtils.getCurrentRatingType() == RatingType.RATING_FRIENDS) {
            request.setPosition(position);
            if (count != 0) {
                request.setCount(count);
            }
        }
        request.setRatingType(RatingUtils.getCurrentRatingType());
        requestSender.enqueue(new ServerRequest(ServerConnection.ratingUrl, request, RatingResponse.class, new RatingResponseHandler(this, refreshRatingTab)));
    }

    /**
     * Turns the cached ratings for the current type into RatingItem rows. A type with no cached
     * list gives an empty list. The row whose client id equals userId is marked as the player's
     * own. For example, with userId 42 the row for client 42 at position 7 shows number "7" and is
     * marked as the player's own.
     */
    void showRatingList(boolean refreshRatingTab) {
        List rating = null;

        switch (RatingUtils.getCurrentRatingType()) {
            case RATING_TOP10:
                rating = RatingUtils.getRatingsTop10();
                break;
            case RATING_MY_POSITION:
                rating = RatingUtils.getRatingsMyPosition();
                break;
            case RATING_FRIENDS:
                rating = RatingUtils.getRatingsFriends();
                break;
        }

        final List ratingList = new ArrayList();

        if (rating != null) {
            for (int i = 0; i < rating.size(); i++) {
                RatingUnit position = (RatingUnit) rating.get(i);

                RatingItem ratingItem = new RatingItem();
                ratingItem.setNumber(String.valueOf(position.getPosition()));
                ratingItem.setLogin(position.getLogin());
                ratingItem.setClientID(position.getClientID());

                if (position.getClientID() == userId) {
                    ratingItem.setMe(true);
                }

                ratingList.add(ratingItem);
            }
        }
        // runOnUiThread posts the adapter update to the UI thread, or runs it at once if the
        // caller is already on that thread, so this method can be called from a response handler
        // thread.
        activity.runOnUiThread(new RatingListUpdateTask(this, refreshRatingTab, ratingList));
    }

    /**
     * Asks for a page of 10 support messages starting at start; SupportResponseHandler receives
     * the result.
     */
    void loadSupport(final int start) {
        SupportRequest request = new SupportRequest();
        request.setLimit(10);
        request.setStart(start);

        requestSender.enqueue(new ServerRequest(ServerConnection.supportUrl, request, SupportResponse.class, new SupportResponseHandler(this)));
    }

    /**
     * Sends the typed text as one support message; SupportSendResponseHandler receives the result.
     */
    void sendSupport(String text) {
        SupportSendRequest supportSendRequest = new SupportSendRequest();
        supportSendRequest.setSupportText(text);
        requestSender.enqueue(new ServerRequest(ServerConnection.supportSendUrl, supportSendRequest, SupportSendResponse.class, new SupportSendResponseHandler(this)));
    }

    /**
     * Replies in the conversation of the given message, with the current user always as the
     * sender. If that user sent the original, ids and logins are copied as they are; otherwise
     * they are swapped. For example, a message from 7 to 3 with userId 3 produces sender 3 and
     * receiver 7.
     */
    void sendMessage(String text, Message message) {
        MessageSend messageSend = new MessageSend();
        messageSend.setText(text);
        messageSend.setMessageType(MessageType.USER);

        if (userId == message.getSenderId()) {
            messageSend.setSenderId(message.getSenderId());
            messageSend.setSenderLogin(message.getSenderLogin());
            messageSend.setReceiverId(message.getReceiverId());
            messageSend.setReceiverLogin(message.getReceiverLogin());
        } else {
            messageSend.setSenderId(message.getReceiverId());
            messageSend.setSenderLogin(message.getReceiverLogin());
            messageSend.setReceiverId(message.getSenderId());
            messageSend.setReceiverLogin(message.getSenderLogin());
        }

        MessageSendRequest request = new MessageSendRequest();
        request.setMessage(messageSend);

        requestSender.enqueue(new ServerRequest(ServerConnection.messageSendUrl, request, MessageSendResponse.class, new PrivateMessageController(SocialTab.this)));
    }


    /**
     * Builds a new friends adapter on every call, replacing the previous one, attaches it to the
     * friends layout and hides the empty text.
     */
    final void showFriendsList() {
        friendsListView = new FriendsAdapter(new FriendItemListener(SocialTab.this));
        friendsListView.attach(activity, friendsLayout, R.string.empty);
        friendsEmptyText.setVisibility(View.GONE);
    }

    FriendsAdapter friendsListView;

    private IgnoreAdapter ignoreListView;

    /**
     * Builds a new ignore adapter with an empty list, then appends the client's ignore items. When
     * there are none, it shows the ignoreListEmpty text instead. The non-empty path only clears
     * that text and leaves its visibility unchanged.
     */
    final void showIgnoreList() {
        ignoreListView = new IgnoreAdapter(new IgnoreItemListener(this));
        ignoreListView.attach(activity, friendsLayout, R.string.empty, new ArrayList(), false);

        ClientData data = app.getClientData();

        if (data.getIgnoreItems() != null && !data.getIgnoreItems().isEmpty()) {
            friendsEmptyText.setText(null);
            ignoreListView.appendItems(data.getIgnoreItems().size(), data.getIgnoreItems());
        } else {
            friendsEmptyText.setVisibility(View.VISIBLE);
            friendsEmptyText.setText(resources.getString(R.string.ignoreListEmpty));
        }

        // Clearing this tag stops it from counting in showFriends' check for a tab that is still
        // loading.
        ignoreListButton.setTag(null);
    }

    /**
     * Builds the dialog for writing to one player, with the target login in the sendTo line. The
     * editor action of the text field is linked to the submit view, and the submit listener
     * receives the field, the error view, the friend id and the dialog.
     */
    void showSendMessageDialog(final long friendId, String login) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_dialog);

        View close = dialog.findViewById(R.id.close);
        close.setOnClickListener(new SocialSendMessageCloseListener(this, dialog));

        final TextView error = (TextView) dialog.findViewById(R.id.error);

        TextView sendTo = (TextView) dialog.findViewById(R.id.sendTo);
        sendTo.setText(resources.getString(R.string.sendTo, login));

        final EditText message = (EditText) dialog.findViewById(R.id.messageFormEditText);
        final View submit = dialog.findViewById(R.id.submit);

        message.setOnEditorActionListener(new SubmitOnEditorActionListener(this, submit));

        submit.setOnClickListener(new SendMessageClickListener(this, message, error, submit, friendId, dialog));

        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Builds a confirm dialog for a friendship decision about friendUnit. The title depends on
     * friendsRequestType, and in every mode except SEARCH_FRIENDS it also requests that player's
     * profile. The yes and no buttons each get a listener that holds the dialog and friendUnit.
     */
    void showAddFriendDialog(final FriendUnit friendUnit) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);

        View close = dialog.findViewById(R.id.close);
        close.setOnClickListener(new SocialAddFriendCloseListener(this, dialog));

        TextView title = (TextView) dialog.findViewById(R.id.title);
        switch (friendsRequestType) {
            case SEARCH_FRIENDS:
                title.setText(resources.getString(R.string.addFriend, friendUnit.getFriendsLogin()));
                break;
            default:
                title.setText(resources.getString(R.string.addRequestFriend, friendUnit.getFriendsLogin()));
                requestProfile(friendUnit.getFriendId());
                break;
        }

        View yes = dialog.findViewById(R.id.yes);
        yes.setOnClickListener(new ConfirmDeleteFriendClickListener(this, dialog, friendUnit));

        View no = dialog.findViewById(R.id.no);
        no.setOnClickListener(new ConfirmAcceptFriendClickListener(this, dialog, friendUnit));

        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Builds a confirm dialog for removing a friend or a friend request. The title text depends on
     * whether the current list type is GET_FRIENDS_REQUESTS.
     */
    void showRemoveFriendDialog(final FriendUnit friendUnit) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);

        View close = dialog.findViewById(R.id.close);
        close.setOnClickListener(new HideDialogClickListener(this, dialog));

        TextView title = (TextView) dialog.findViewById(R.id.title);
        switch (friendsRequestType) {
            case GET_FRIENDS_REQUESTS:
                title.setText(resources.getString(R.string.removeRequestFriend, friendUnit.getFriendsLogin()));
                break;
            default:
                title.setText(resources.getString(R.string.removeFriend, friendUnit.getFriendsLogin()));
                break;
        }

        View yes = dialog.findViewById(R.id.yes);
        yes.setOnClickListener(new FriendActionClickListener(this, dialog, friendUnit));

        View no = dialog.findViewById(R.id.no);
        no.setOnClickListener(new DismissPopupClickListener(this, dialog));

        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Sends a FRIEND_REQUEST from selfClientId to otherClientId over the friends container URL;
     * FriendsContainerCallback receives the result.
     */
    void sendFriendRequest(final long selfClientId, final long otherClientId, final String otherLogin) {
        FriendsContainerRequest friendsContainerRequest = new FriendsContainerRequest();
        friendsContainerRequest.setFriendsRequestType(FriendsRequestType.FRIEND_REQUEST);
        friendsContainerRequest.setSelfId(selfClientId);
        friendsContainerRequest.setOtherId(otherClientId);

        requestSender.enqueue(new ServerRequest(ServerConnection.friendsContainerUrl, friendsContainerRequest, FriendsContainerResponse.class, new FriendsContainerCallback(SocialTab.this)));
    }

    /**
     * Builds the dialog offered when the player has no fleet. The yes listener receives the target
     * clientId and login along with the dialog.
     */
    final void showNotExistFleetDialog(final long clientId, final String login) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.not_exist_eskadra_dialog);

        View close = dialog.findViewById(R.id.close);
        close.setOnClickListener(new CloseFriendDialogClickListener(this, dialog));

        View yes = dialog.findViewById(R.id.yes);
        yes.setOnClickListener(new ConfirmActionClickListener(this, clientId, login, dialog));

        View no = dialog.findViewById(R.id.no);
        no.setOnClickListener(new CloseSpamDialogClickListener(this, dialog));

        dialog.show();
    }

    /**
     * The create request carries no fields. clientId and login go only to CreateFleetCallback,
     * which receives them with the response.
     */
    final void createFleet(final long clientId, final String login) {
        CreateFleetRequest request = new CreateFleetRequest();

        requestSender.enqueue(new ServerRequest(ServerConnection.createFleetUrl, request, CreateFleetResponse.class, new CreateFleetCallback(this, clientId, login)));
    }


    /**
     * Builds the confirm dialog for removing login from the fleet, and the yes listener receives
     * the member's id and the dialog.
     */
    final void showRemoveFleetMemberDialog(final long friendUnitSelected, final String login) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.remove_member_from_fleet_dialog);

        TextView title = (TextView) dialog.findViewById(R.id.textRemove);
        title.setText(resources.getString(R.string.removeMemberFromFleet, login));

        View yes = dialog.findViewById(R.id.yes);
        yes.setOnClickListener(new OpenDialogClickListener(this, friendUnitSelected, dialog));

        View no = dialog.findViewById(R.id.no);
        no.setOnClickListener(new SocialRemoveMemberNoListener(this, dialog));

        dialog.show();
    }

    /**
     * Sends REMOVE_FLEET_MEMBER for clientId. The callback receives the same id and the dialog
     * that asked for it.
     */
    void removeFleetMember(final long clientId, final Dialog dialog) {
        FleetActionRequest actionRequest = new FleetActionRequest();
        actionRequest.setClientID(clientId);
        actionRequest.setFleetAction(FleetAction.REMOVE_FLEET_MEMBER);

        requestSender.enqueue(new ServerRequest(ServerConnection.fleetActionUrl, actionRequest, FleetActionResponse.class, new SocialRemoveMemberCallback(this, clientId, dialog)));
    }

    /**
     * Builds the fleet invite dialog, prefilled with the last invite text stored under
     * "inviteMessage". When no text is stored, setText(null) leaves the field empty.
     */
    void showInviteDialog(final long clientId) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.invite_eskadra_dialog);

        View close = dialog.findViewById(R.id.close);
        close.setOnClickListener(new SocialInviteDialogCloseListener(this, dialog));

        String inviteMessage = preferences.getString("inviteMessage", null);

        final EditText message = (EditText) dialog.findViewById(R.id.message);
        message.setText(inviteMessage);

        View yes = dialog.findViewById(R.id.yes);
        yes.setOnClickListener(new InviteSendListener(this, message, clientId, dialog));

        View no = dialog.findViewById(R.id.no);
        no.setOnClickListener(new SocialInviteDialogNoListener(this, dialog));

        dialog.show();
    }

    /**
     * Sends the invite text to clientId, and InviteResponseCallback receives the id and the text
     * with the response.
     */
    final void sendInvite(final long clientId, final String message) {
        SendInviteRequest request = new SendInviteRequest();
        request.setReceiverID(clientId);
        request.setMessage(message);

        requestSender.enqueue(new ServerRequest(ServerConnection.sendInviteUrl, request, SendInviteResponse.class, new InviteResponseCallback(this, clientId, message)));
    }

    /**
     * Builds the moderator ban dialog, with a reason field and a spinner of ban durations from the
     * banTimesItem array. The yes listener receives the field, the spinner, the target id and the
     * dialog.
     */
    void showBanDialog(final long clientId) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.moderator_ban_user_dialog);

        View close = dialog.findViewById(R.id.close);
        close.setOnClickListener(new SocialBanCloseListener(this, dialog));

        final EditText editText = (EditText) dialog.findViewById(R.id.reasonEditText);

        String[] banTimes = resources.getStringArray(R.array.banTimesItem);
        ArrayAdapter<String> times = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, banTimes);
        times.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        final Spinner banTimeSpinner = (Spinner) dialog.findViewById(R.id.banTime);
        banTimeSpinner.setAdapter(times);
        banTimeSpinner.setPrompt(resources.getString(R.string.banTimes));

        View yes = dialog.findViewById(R.id.yes);
        yes.setOnClickListener(new BanClickListener(this, editText, clientId, banTimeSpinner, dialog));

        View no = dialog.findViewById(R.id.no);
        no.setOnClickListener(new SocialBanNoListener(this, dialog));

        if (!activity.isFinishing()) {
            dialog.show();
        }

    }

    /**
     * Sends the ban of clientId with the chosen duration and reason text in a BanClientRequest.
     */
    void banUser(long clientId, BanUserTime banUserTime, final String reason) {
        BanClientRequest request = new BanClientRequest();
        request.setBanUserId(clientId);
        request.setForumBanUserTime(banUserTime);
        request.setReason(reason);

        // The ban result is handled by BanResponseCallback for this tab.
        requestSender.enqueue(new ServerRequest(ServerConnection.banClientUrl, request, BanClientResponse.class, new BanResponseCallback(this)));
    }

    /**
     * Called when removing a friend or a fleet member succeeded, from any thread. An open profile
     * of that player is requested again, so its friend and fleet actions show the new state.
     */
    final void onActionOk(long clientId) {
        if (diffProfileLayout.isShown()) {
            requestProfile(clientId);
        }
    }

    /**
     * Sends REMOVE_FRIEND for the pair of ids; FriendsResponseCallback keeps otherClientId for
     * handling the result.
     */
    void removeFriend(final long selfClientId, final long otherClientId) {
        final FriendsContainerRequest request = new FriendsContainerRequest();
        request.setFriendsRequestType(FriendsRequestType.REMOVE_FRIEND);
        request.setSelfId(selfClientId);
        request.setOtherId(otherClientId);

        requestSender.enqueue(new ServerRequest(ServerConnection.friendsContainerUrl, request, FriendsContainerResponse.class, new FriendsResponseCallback(this, otherClientId)));

    }

    /**
     * Sends REMOVE_REQUEST for the pair of ids; FriendsRemovedCallback receives the result.
     */
    void removeRequest(final long selfClientId, final long otherClientId) {
        final FriendsContainerRequest request = new FriendsContainerRequest();
        request.setFriendsRequestType(FriendsRequestType.REMOVE_REQUEST);
        request.setSelfId(selfClientId);
        request.setOtherId(otherClientId);

        requestSender.enqueue(new ServerRequest(ServerConnection.friendsContainerUrl, request, FriendsContainerResponse.class, new FriendsRemovedCallback(this)));
    }

    /**
     * Builds the confirm dialog for deleting a conversation; the yes listener receives the dialog
     * and the message that identifies the conversation.
     */
    void showDeleteMessageDialog(final Message message) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);

        View close = dialog.findViewById(R.id.close);
        close.setOnClickListener(new SocialDeleteMessageCloseListener(this, dialog));

        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText(resources.getString(R.string.removeDialog));

        View yes = dialog.findViewById(R.id.yes);
        yes.setOnClickListener(new DeleteDialogClickListener(this, dialog, message));

        View no = dialog.findViewById(R.id.no);
        no.setOnClickListener(new SocialDeleteMessageNoListener(this, dialog));

        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
