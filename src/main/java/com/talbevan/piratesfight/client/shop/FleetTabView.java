/*
 * Drives the fleet part of the main tab screen: it shows the player's fleet with up to three
 * member slots, the fleet chat, a ready toggle, the list of fleet invites, training sub-locations
 * and player statistics, and it builds the confirmation dialogs for fleet, friend, repair and ban
 * actions. Most actions send one request through the shared requestSender queue, with a small
 * listener object that holds this panel and reacts to the response. Fleet state is polled over a
 * separate connection, fleetClient, which showFleet creates and which hideFleet, onPause and the
 * close methods stop. Screens are switched by visibility among battleContentView, fleetView,
 * fleetInviteView, trainingView and profileLayout, and resetFleetPanel sets all of them back to
 * the battle content.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.teamspeak.ts.Voicechat;
import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.ServerRequest;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.adapters.ChatMessageAdapter;
import com.talbevan.piratesfight.client.adapters.InviteAdapter;
import com.talbevan.piratesfight.client.bean.chat.Message;
import com.talbevan.piratesfight.client.bean.client.BanClientRequest;
import com.talbevan.piratesfight.client.bean.client.BanClientResponse;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientProfileRequest;
import com.talbevan.piratesfight.client.bean.client.ClientProfileResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.client.ShipRepairRequest;
import com.talbevan.piratesfight.client.bean.client.ShipRepairResponse;
import com.talbevan.piratesfight.client.bean.fleet.AcceptInviteRequest;
import com.talbevan.piratesfight.client.bean.fleet.AcceptInviteResponse;
import com.talbevan.piratesfight.client.bean.fleet.AsyncFleetRequest;
import com.talbevan.piratesfight.client.bean.fleet.AsyncFleetResponse;
import com.talbevan.piratesfight.client.bean.fleet.ClientStatus;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetRequest;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetResponse;
import com.talbevan.piratesfight.client.bean.fleet.Fleet;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionRequest;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetMember;
import com.talbevan.piratesfight.client.bean.fleet.Invite;
import com.talbevan.piratesfight.client.bean.fleet.InviteListRequest;
import com.talbevan.piratesfight.client.bean.fleet.InviteListResponse;
import com.talbevan.piratesfight.client.bean.fleet.RemoveInviteRequest;
import com.talbevan.piratesfight.client.bean.fleet.RemoveInviteResponse;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteRequest;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteResponse;
import com.talbevan.piratesfight.client.bean.forum.BanUserTime;
import com.talbevan.piratesfight.client.bean.friends.Friend;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerRequest;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsRequestType;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;
import com.talbevan.piratesfight.client.bean.game.statistic.Statistic;
import com.talbevan.piratesfight.client.bean.quests.ChipOnMap;
import com.talbevan.piratesfight.client.bean.quests.SubLocationInfo;
import com.talbevan.piratesfight.client.bean.quests.SubLocationRequest;
import com.talbevan.piratesfight.client.bean.quests.SubLocationResponse;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.hints.AutoRepairPrefs;
import com.talbevan.piratesfight.client.voice.VoiceListener;
import com.talbevan.piratesfight.client.voice.VoiceOption;
import com.talbevan.piratesfight.client.support.VoiceChatFactory;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A panel that reuses one panel view for several screens. Its flags (updating, forceLoad,
 * pendingRefresh, panelHidden) are shared with the listener objects, which all receive this
 * instance.
 */
public class FleetTabView extends BasePanel implements View.OnClickListener {
    /**
     * A connection of its own for the fleet long poll, built from the request sender's cookie
     * store so that it runs in the same session. It is null whenever no poll is running, and
     * requestFleetUpdate sends nothing in that state.
     */
    private ServerConnection fleetClient;
    ImageView fleetIcon;
    TextView fleetText;
    ImageView friendsIcon;
    TextView friendsText;
    EditText chatMessage;
    private TextView fleetMemberLogin1;
    private TextView fleetMemberLogin2;
    private TextView fleetMemberShip2;
    private TextView fleetMemberStatus2;
    private TextView fleetMemberLogin3;
    private TextView fleetMemberShip3;
    private TextView fleetMemberStatus3;
    View battleContentView;
    View fleetInviteButton;
    View inviteFleetView;
    private View fleetActionButton;
    private View fightButton;
    private View trainingButton;
    private View fleetMemberTable;
    /**
     * Read and cleared by requestFleetUpdate, so only the first fleet request after showFleet asks
     * the server for a full load. Later requests ask for changes only.
     */
    private boolean forceLoad = true;
    private ImageView fleetMemberRemove1;
    private ImageView fleetMemberRemove2;
    private ImageView fleetMemberRemove3;
    /**
     * Only written through setKeepOpen in this class.
     */
    boolean keepOpen = false;
    InviteAdapter inviteListController;
    ChatMessageAdapter memberListController;
    View emptyInvitesView;
    private View fleetMember2View;
    private View fleetMember3View;
    View trainingView;
    LinearLayout locationLayout;
    /**
     * Compared with location ids in bindLocationButton. It must be non-null by then, because the
     * comparisons unbox it and a null value throws NullPointerException.
     */
    Integer trainingLevel;
    private View inviteToFleetView;
    private View leaveFleetView;
    private View fleetManipulationView;
    /**
     * Besides its text, its tag holds the player's own ClientStatus (READY or NOT_READY), written
     * by updateFleetMembers. onBackPressed reads the tag and blocks leaving while it is READY;
     * before the first update the tag is null, which counts as not ready.
     */
    TextView readyText;
    private View readyView;
    private ImageView readyIcon;
    /**
     * Cleared by onHide, onPause and closeFleetForced.
     */
    boolean pendingRefresh;
    /**
     * When true, onHide skips hideFleet, so the fleet poll keeps running while the panel is
     * hidden.
     */
    boolean panelHidden;
    private View inBattleView;

    /**
     * Set by showFleet to a push-to-talk or a voice-detection handler, depending on the voice
     * preferences.
     */
    protected VoiceListener voiceListener;
    /**
     * Loaded once in initButtons. onShow and onPause play it on the invite indicator while invite
     * requests are pending.
     */
    private Animation scaleAnimation;

    /**
     * The panel view must already contain every id that the init methods look up; otherwise the
     * first setOnClickListener call on a missing view throws.
     */
    public FleetTabView(TabsMainActivity activity, View panelView) {
        super(activity, panelView);
        initViews();
    }

    /**
     * Each step caches its views and attaches its listeners. initFleetViews must run before
     * anything that uses fleetView, because the member slots are looked up inside that view.
     */
    private void initViews() {
        initButtons();
        initFleetViews();
        initInviteViews();
        initTrainingViews();
        initProfileViews();
    }

    private void initButtons() {
        // The animation is loaded here, before any onShow, because onShow may start it right away.
        scaleAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_scale);
        battleContentView = findView(R.id.battle_content_view);

        fleetInviteButton = findView(R.id.fleet_invite);
        fleetInviteButton.setOnClickListener(new FleetInviteClickListener(this));

        inviteFleetView = findView(R.id.invite_fleet);

        fleetActionButton = findView(R.id.fleetAction);
        fleetActionButton.setOnClickListener(new FleetToggleClickListener(this));

        trainingButton = findView(R.id.training);
        // The training button opens the training screen through ShowFleetClickListener.
        trainingButton.setOnClickListener(new ShowFleetClickListener(this));

        fightButton = findView(R.id.fight);
        fightButton.setOnClickListener(new FightClickListener(this));
    }

    /**
     * Caches the three member rows (login, ship, status, remove icon) by slot number, so
     * updateFleetMembers can fill slot i from member i.
     */
    private void initFleetViews() {
        fleetView = findView(R.id.fleetView);

        fleetMemberTable = findView(R.id.tableFleetMember);

        fleetMember3View = findView(R.id.fleetMember3);
        fleetMember2View = findView(R.id.fleetMember2);

        // The member views are searched inside fleetView, not the whole panel, so fleetView has to
        // be assigned first.
        fleetMemberLogin1 = (TextView) fleetView.findViewById(R.id.fleetMemberLogin1);
        // Each login has its own listener class, so a tap on a slot knows which slot was touched.
        fleetMemberLogin1.setOnClickListener(new FleetMemberLogin1Listener(this));
        fleetMemberLogin2 = (TextView) fleetView.findViewById(R.id.fleetMemberLogin2);
        fleetMemberLogin2.setOnClickListener(new FleetMemberLogin2Listener(this));
        fleetMemberLogin3 = (TextView) fleetView.findViewById(R.id.fleetMemberLogin3);
        fleetMemberLogin3.setOnClickListener(new FleetMemberLogin3Listener(this));

        fleetMemberShip1 = (TextView) fleetView.findViewById(R.id.fleetMemberShip1);
        fleetMemberShip2 = (TextView) fleetView.findViewById(R.id.fleetMemberShip2);
        fleetMemberShip3 = (TextView) fleetView.findViewById(R.id.fleetMemberShip3);

        fleetMemberStatus1 = (TextView) fleetView.findViewById(R.id.fleetMemberStatus1);
        fleetMemberStatus2 = (TextView) fleetView.findViewById(R.id.fleetMemberStatus2);
        fleetMemberStatus3 = (TextView) fleetView.findViewById(R.id.fleetMemberStatus3);

        fleetMemberRemove1 = (ImageView) fleetView.findViewById(R.id.fleetMemberRemove1);
        fleetMemberRemove2 = (ImageView) fleetView.findViewById(R.id.fleetMemberRemove2);
        fleetMemberRemove3 = (ImageView) fleetView.findViewById(R.id.fleetMemberRemove3);

        chatMessage = (EditText) findView(R.id.chatMessage);
        // Sending from the keyboard action goes through ChatEditorActionListener, which receives
        // this panel and can call sendChatMessage.
        chatMessage.setOnEditorActionListener(new ChatEditorActionListener(this));

        inviteToFleetView = findView(R.id.inviteToFleet);
        inviteToFleetView.setOnClickListener(new InviteToFleetClickListener(this));

        leaveFleetView = findView(R.id.leaveFleet);
        leaveFleetView.setOnClickListener(new LeaveFleetClickListener(this));

        fleetManipulationView = findView(R.id.dissolveSquadron);
        fleetManipulationView.setOnClickListener(new DissolveSquadronClickListener(this));

        readyText = (TextView) findView(R.id.ready);
        readyView = findView(R.id.readyView);
        readyView.setOnClickListener(new ReadyClickListener(this));

        readyIcon = (ImageView) findView(R.id.readyIcon);

        inBattleView = findView(R.id.inBattle);
        inBattleView.setOnClickListener(new InBattleClickListener(this));

        // The chat adapter is created once, here. showFleet clears it and attaches it again on
        // every opening, so old messages do not pile up across visits.
        memberListController = new ChatMessageAdapter(new FleetMemberUpdateListener(this));
    }

    private void initInviteViews() {
        fleetInviteView = findView(R.id.fleetInviteView);

        emptyInvitesView = findView(R.id.emptyFleetInvites);
    }

    /**
     * locationLayout holds the sub-location buttons that bindLocationButton prepares.
     */
    private void initTrainingViews() {
        trainingView = findView(R.id.trainingView);
        locationLayout = (LinearLayout) findView(R.id.layoutLocationID);
    }

    /**
     * Sets up the header for training and asks the server for sub-locations. The reply handled by
     * SubLocationListener fills the screen.
     */
    final void showTraining() {
        headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        titleView.setText(resources.getString(R.string.training));
        requestSubLocation(new ChipOnMap());
    }

    private void requestSubLocation(final ChipOnMap chipOnMap) {
        // The request takes its title from a newly built ChipOnMap, so the key sent is whatever a
        // default ChipOnMap gives as its title.
        SubLocationRequest mSubLocationRequest = new SubLocationRequest(chipOnMap.getTitle());
        // The progress indicator turns on here. onBackPressed from the training screen turns it
        // off again.
        activity.setProgressVisible(true);
        requestSender.enqueue(new ServerRequest(ServerConnection.sublocationUrl,
                mSubLocationRequest, SubLocationResponse.class, new SubLocationListener(this)));
    }

    /**
     * Sets the state of one sub-location button and returns the same layout it was given. A
     * location is unlocked when trainingLevel is at least its id. For example, with trainingLevel
     * 2, id 2 gets the tutorial icon and a click listener, while id 3 is disabled and gets the
     * unusable background. When visible is false, the button is disabled no matter the level.
     */
    final View bindLocationButton(View layout, final int id, final boolean visible,
                                  final int currentLocation, final SubLocationInfo subLocationInfo) {
        ImageView button = (ImageView) layout.findViewById(R.id.buttonLocation);

        if (visible) {
            button.setEnabled(trainingLevel >= id);
            // The current-location marker only depends on the id matching. It is also set on a
            // locked button when the ids are equal.
            if (currentLocation == id) {
                ImageView currentTraning = (ImageView) layout.findViewById(R.id.currentTraining);
                currentTraning.setImageDrawable(SoftResources.get(R.drawable.current_training));
            }
            // Only unlocked buttons get a click listener, and it goes on the whole layout, so a
            // locked location cannot be opened by tapping beside the icon either.
            if (trainingLevel >= id) {
                button.setImageDrawable(SoftResources.get(R.drawable.tutorial_icon));
                layout.setOnClickListener(new SubLocationClickListener(this, id, subLocationInfo));
            } else {
                button.setBackgroundDrawable(SoftResources.get(R.drawable.battle_field_unusable));
            }
        } else {
            button.setEnabled(false);
            button.setBackgroundDrawable(SoftResources.get(R.drawable.battle_field_unusable));
        }

        return layout;
    }

    /**
     * The views below belong to the player profile screen that is opened from the invite list.
     * onBackPressed returns from it to the invites.
     */
    View profileLayout;
    ImageView avatarImage;
    TextView userNameText;
    TextView playerLevelText;
    EditText messageEditText;
    View messageSendView;
    View ignoreView;
    private View fleetView;
    /**
     * Looked up with the same id as fleetView.
     */
    View fleetTabView;
    View friendsView;
    View banView;
    LinearLayout diffAwardLayout;
    View diffAwardScroll;
    View diffPlayerView;
    View statisticView;
    View diffPlayerButton;
    View diffAwardsButton;
    View diffStatisticButton;
    private TextView profileLevel;
    private TextView profileExperience;
    private TextView profileBattles;
    private TextView profileWin;
    private TextView profileFragsPvP;
    private TextView profileMoneyPvP;
    private TextView profileFragsBattlePvP;
    private TextView profileMaxFragsBattlePvP;
    private TextView profileMoneyAveragePvP;
    private TextView profileDamagePvP;
    private TextView profileMaxDamagePvP;
    private TextView profileExperiencePvP;
    private TextView profileExperienceAveragePvP;
    private TextView profileMaxExperiencePvP;

    /**
     * Caches the profile header, the tab buttons and one TextView for each statistic that
     * showStatistics fills.
     */
    private void initProfileViews() {
        profileLayout = findView(R.id.diff_profile_layout);
        avatarImage = (ImageView) findView(R.id.diff_avatar);
        userNameText = (TextView) findView(R.id.userName);
        playerLevelText = (TextView) findView(R.id.playerLevel);
        messageEditText = (EditText) findView(R.id.messageEditText);
        messageSendView = findView(R.id.messageSend);
        ignoreView = findView(R.id.ignoreView);

        fleetIcon = (ImageView) findView(R.id.fleetIcon);
        fleetTabView = findView(R.id.fleetView);
        fleetText = (TextView) findView(R.id.textFleet);

        friendsIcon = (ImageView) findView(R.id.friendsIcon);
        friendsText = (TextView) findView(R.id.textFriends);
        friendsView = findView(R.id.friendsView);

        banView = findView(R.id.banView);

        diffAwardLayout = (LinearLayout) findView(R.id.diffAwardView);
        diffAwardScroll = findView(R.id.diffAwardViewScroll);

        diffPlayerView = findView(R.id.diffPlayerView);
        statisticView = findView(R.id.statistic_view);
        diffPlayerButton = findView(R.id.diffPlayer);
        // The three tab buttons switch between the player, awards and statistic views through
        // their listener classes.
        diffPlayerButton.setOnClickListener(new StatisticsTabClickListener(this));
        diffAwardsButton = findView(R.id.diffAwards);
        diffAwardsButton.setOnClickListener(new AwardsTabClickListener(this));
        diffStatisticButton = findView(R.id.diffStatistic);
        diffStatisticButton.setOnClickListener(new SettingsTabClickListener(this));

        profileLevel = (TextView) findView(R.id.profileLevel);
        profileExperience = (TextView) findView(R.id.profileExperience);
        profileBattles = (TextView) findView(R.id.profileBattles);
        profileWin = (TextView) findView(R.id.profileWin);
        profileFragsPvP = (TextView) findView(R.id.profileFragsPvP);
        profileMoneyPvP = (TextView) findView(R.id.profileMoneyPvP);
        profileFragsBattlePvP = (TextView) findView(R.id.profileFragsBattlePvP);
        profileMaxFragsBattlePvP = (TextView) findView(R.id.profileMaxFragsBattlePvP);
        profileMoneyAveragePvP = (TextView) findView(R.id.profileMoneyAveragePvP);
        profileDamagePvP = (TextView) findView(R.id.profileDamagePvP);
        profileMaxDamagePvP = (TextView) findView(R.id.profileMaxDamagePvP);
        profileExperiencePvP = (TextView) findView(R.id.profileExperiencePvP);
        profileExperienceAveragePvP = (TextView) findView(R.id.profileExperienceAveragePvP);
        profileMaxExperiencePvP = (TextView) findView(R.id.profileMaxExperiencePvP);
    }

    /**
     * Fills the statistics table from FriendsUtils.getStatistic(). The averages divide by the
     * number of battles.
     */
    final void showStatistics() {
        headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        titleView.setText(resources.getString(R.string.statistic));

        Statistic stat = FriendsUtils.getStatistic();

        profileLevel.setText(String.valueOf(stat.getLevel()));
        // The experience cell shows current and next-level experience joined by a slash, for
        // example 40 and 100 give "40/100".
        profileExperience.setText(String.valueOf(stat.getExperience() + "/" + stat.getExperienceNext()));

        int losses = stat.getCountLoseMaps();
        int wins = stat.getCountWinMaps();
        // Battles are losses plus wins. A count of zero is replaced by 1 only as the divisor, so a
        // new player gets averages equal to the totals instead of a division by zero.
        int battles = losses + wins;
        if (battles == 0) {
            battles = 1;
        }

        // The displayed battle count uses the real sum again, so a new player still sees 0 and not
        // the substituted 1.
        profileBattles.setText(String.valueOf(losses + wins));
        profileWin.setText(String.valueOf(wins));
        profileFragsPvP.setText(String.valueOf(stat.getFragsPVP()));
        profileMoneyPvP.setText(String.valueOf(stat.getMoneyPVP()));
        // Frags are cast to float before dividing and then formatted to at most one decimal. For
        // example, 12 frags over 8 battles give "1.5", and 16 over 8 give "2".
        profileFragsBattlePvP.setText(String.valueOf(new DecimalFormat("#.#").format(((float) stat.getFragsPVP() / battles))));
        profileMaxFragsBattlePvP.setText(String.valueOf(stat.getMaxFragsPVP()));
        profileMoneyAveragePvP.setText(String.valueOf(stat.getMoneyPVP() / battles));
        profileDamagePvP.setText(String.valueOf(stat.getDamage()));
        profileMaxDamagePvP.setText(String.valueOf(stat.getMaxDamage()));
        profileExperiencePvP.setText(String.valueOf(stat.getExperience()));
        profileExperienceAveragePvP.setText(String.valueOf(stat.getExperience() / battles));
        profileMaxExperiencePvP.setText(String.valueOf(stat.getMaxExperience()));
    }

    /**
     * Asks the player to confirm removing the fleet. The close and no buttons only dismiss, and
     * yes goes to RemoveFleetClickListener.
     */
    final void showRemoveFleetDialog() {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // All confirm dialogs here reuse the confirm_dialog layout and only change the title text
        // and the listeners on its close, yes and no buttons.
        dialog.setContentView(R.layout.confirm_dialog);

        dialog.findViewById(R.id.close).setOnClickListener(new CloseDialogClickListener(this, dialog));

        TextView textView = (TextView) dialog.findViewById(R.id.title);
        textView.setText(resources.getString(R.string.removeFleetAsk));

        dialog.findViewById(R.id.yes).setOnClickListener(new RemoveFleetClickListener(this, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new CancelDialogClickListener(this, dialog));

        dialog.show();
    }

    /**
     * Asks the owner to confirm removing one member. The login is put into the string resource,
     * and the id is passed to the yes listener to pick the member.
     */
    final void showRemoveMemberDialog(final long id, final String login) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);

        dialog.findViewById(R.id.close).setOnClickListener(new DismissDialogClickListener(this, dialog));

        TextView textView = (TextView) dialog.findViewById(R.id.title);
        textView.setText(resources.getString(R.string.removeMemberFromFleet, login));

        View yesView = dialog.findViewById(R.id.yes);
        yesView.setOnClickListener(new RemoveFleetMemberClickListener(this, id, dialog));

        dialog.findViewById(R.id.no).setOnClickListener(new CloseFleetDialogClickListener(this, dialog));
        dialog.show();
    }

    /**
     * The owner's version of the removal confirmation. Yes goes to
     * RemoveAllFleetMembersClickListener.
     */
    final void showRemoveFleetByOwnerDialog() {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);

        dialog.findViewById(R.id.close).setOnClickListener(new CloseBillingDialogClickListener(this, dialog));

        TextView textView = (TextView) dialog.findViewById(R.id.title);
        textView.setText(R.string.removeFleetByOwnerAsk);

        dialog.findViewById(R.id.yes).setOnClickListener(new RemoveAllFleetMembersClickListener(this, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new CloseInviteDialogClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Shows a server or status message in the confirm layout. Yes goes to
     * FleetInBattleClickListener.
     */
    final void showMessageDialog(String message) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);
        TextView header = (TextView) dialog.findViewById(R.id.title);
        header.setText(message);

        dialog.findViewById(R.id.close).setOnClickListener(new CloseConfirmDialogClickListener(this, dialog));

        dialog.findViewById(R.id.yes).setOnClickListener(new FleetInBattleClickListener(this, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new CloseBattleDialogClickListener(this, dialog));

        // Showing a dialog on a finishing activity can throw a window token error in Android, so
        // the dialog is only shown while the activity is alive.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Chat messages go out as a fleet action of type MESSAGE on the shared request queue, not over
     * fleetClient. New messages come back later in the fleet poll and are added by
     * updateFleetMembers.
     */
    final void sendChatMessage(Message message) {
        FleetActionRequest fleetActionRequest = new FleetActionRequest();
        fleetActionRequest.setFleetAction(FleetAction.MESSAGE);
        fleetActionRequest.setMessage(message);
        requestSender.enqueue(new ServerRequest(ServerConnection.fleetActionUrl,
                fleetActionRequest, FleetActionResponse.class, new ChatSendCallback(this)));
    }

    /**
     * Switches to the invite list. The adapter is created before the view is made visible, so the
     * list is attached when it appears.
     */
    final void showFleetInvites() {
        titleView.setText(resources.getString(R.string.invitationToFleet));
        headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));

        showInviteView();

        battleContentView.setVisibility(View.GONE);
        fleetView.setVisibility(View.GONE);
        fleetInviteView.setVisibility(View.VISIBLE);
    }

    /**
     * The container of the invite list. onBackPressed checks whether it is shown to decide what
     * back does.
     */
    View fleetInviteView;
    /**
     * The last fleet received. updateFleetMembers reads its members, owner and messages, so it
     * must be set before that method runs.
     */
    Fleet fleet;

    /**
     * Opens the fleet screen and starts the fleet poll. It is called again by onShow and
     * onReadyChanged, so each call resets the forced-load flag and the chat adapter.
     */
    public void showFleet() {
        titleView.setText(resources.getString(R.string.fleet));
        headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));

        // Clearing updating here ends the reopen state that closeFleetForced leaves behind.
        updating = false;
        forceLoad = true;
        // The client is created before requestFleetUpdate further down, because that method
        // silently sends nothing without one.
        if (fleetClient == null) {
            fleetClient = new ServerConnection(requestSender.getCookieStore());
        }

        // The push-to-talk voice setting wins over voice detection when both are on. Both need
        // Voicechat.isSupported(). When neither applies, voicechat and voiceListener are left as
        // they were.
        if (preferences.getBoolean(VoiceOption.VOICE.name(), false) && Voicechat.isSupported()) {
            voicechat = VoiceChatFactory.create();
            voicechat.setEventListener(new VoiceEventListener(this, activity));
            voicechat.useMicrophone(true);
            voiceListener = new VoiceMicrophoneHandler(this, activity, voicechat);
        } else if (preferences.getBoolean(VoiceOption.VOICE_DETECTION.name(), false) && Voicechat.isSupported()) {
            voicechat = VoiceChatFactory.create();
            voicechat.setEventListener(new VoiceEventListener(this, activity));
            voicechat.useMicrophone(true);

            // The detection threshold comes from the "voiceLevel" preference and is 0 when it was
            // never saved.
            int detectionValue = preferences.getInt("voiceLevel", 0);
            voiceListener = new VoiceDetectionHandler(this, activity, voicechat, detectionValue);
        }

        activity.getFleetMicroView().setOnClickListener(new CloseScreenClickListener(this));

        requestFleetUpdate();

        // Clearing before attaching means each opening starts with an empty chat list, which the
        // next poll response fills.
        memberListController.clear();
        memberListController.attach(activity, fleetView, R.string.empty);

        // The owner sees invite, in-battle and dissolve controls, and every other member sees only
        // leave. Both branches set all four views, so the result does not depend on what was shown
        // before.
        if (PiratesFightApp.getInstance().getClientData().getFleetInfo().isOwner()) {
            inviteToFleetView.setVisibility(View.VISIBLE);
            inBattleView.setVisibility(View.VISIBLE);
            leaveFleetView.setVisibility(View.GONE);
            fleetManipulationView.setVisibility(View.VISIBLE);
        } else {
            inviteToFleetView.setVisibility(View.GONE);
            inBattleView.setVisibility(View.GONE);
            leaveFleetView.setVisibility(View.VISIBLE);
            fleetManipulationView.setVisibility(View.GONE);
        }

        battleContentView.setVisibility(View.GONE);
        fleetInviteView.setVisibility(View.GONE);
        fleetView.setVisibility(View.VISIBLE);
    }

    /**
     * A flag checked by closeFleet as a guard and by onShow as a signal to reopen the fleet.
     * closeFleetForced sets it and leaves it set.
     */
    private boolean updating;
    private TextView fleetMemberShip1;
    private TextView fleetMemberStatus1;

    /**
     * Every show starts from the battle content. The fleet screen is reopened when updating is
     * set, for example after closeFleetForced, and showFleet then clears the flag.
     */
    @Override
    public void onShow() {
        super.onShow();

        resetFleetPanel();

        // Any pending invite request, for example a count of 1, pulses the invite indicator. A
        // count of 0 removes the animation.
        if (app.getClientData().getRequestCountFleetInvite() > 0) {
            inviteFleetView.startAnimation(scaleAnimation);
        } else {
            inviteFleetView.setAnimation(null);
        }

        if (updating || fleetView.isShown()) {
            showFleet();
            updating = false;
        }
    }

    /**
     * Puts the panel back in its base state: the battle content is visible, every other screen is
     * hidden, and the header is visible with no title or background.
     */
    private void resetFleetPanel() {
        headerView.setBackgroundDrawable(null);
        headerContainer.setVisibility(View.VISIBLE);
        titleView.setText(null);
        emptyInvitesView.setVisibility(View.GONE);
        trainingView.setVisibility(View.GONE);
        profileLayout.setVisibility(View.GONE);
        fleetView.setVisibility(View.GONE);
        fleetInviteView.setVisibility(View.GONE);
        battleContentView.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the fleet poll through hideFleet unless panelHidden is set, then resets the screens.
     */
    @Override
    public void onHide() {
        super.onHide();
        if (!panelHidden) {
            hideFleet();
        }
        pendingRefresh = false;
        resetFleetPanel();
    }

    @Override
    public void onPause() {
        super.onPause();
        resetFleetPanel();
        // The fleet view is hidden now, so its long poll ends with it; showFleet starts a new one.
        stopFleetClient();
        if (app.getClientData().getRequestCountFleetInvite() > 0) {
            inviteFleetView.startAnimation(scaleAnimation);
        } else {
            inviteFleetView.setAnimation(null);
        }
        pendingRefresh = false;
    }

    /**
     * Closes the fleet and invite screens and stops the poll, leaving the training and profile
     * screens as they are.
     */
    final void hideFleet() {
        headerView.setBackgroundDrawable(null);
        titleView.setText(null);
        emptyInvitesView.setVisibility(View.GONE);

        stopFleetClient();

        fleetView.setVisibility(View.GONE);
        fleetInviteView.setVisibility(View.GONE);
        battleContentView.setVisibility(View.VISIBLE);
        headerView.setBackgroundDrawable(null);
    }

    /**
     * Back steps out one level. From the profile it goes to the invite list, and from training to
     * the battle content. Otherwise, while the player is not ready, it closes the invite list or
     * the fleet, or gives the default back. While the ready tag is READY, back does nothing, so
     * the player has to leave the ready state first.
     */
    @Override
    public void onBackPressed() {
        if (profileLayout.isShown()) {
            titleView.setText(resources.getString(R.string.invitationToFleet));
            fleetInviteView.setVisibility(View.VISIBLE);
            profileLayout.setVisibility(View.GONE);
        } else if(trainingView.isShown()) {
            trainingView.setVisibility(View.GONE);
            battleContentView.setVisibility(View.VISIBLE);
            activity.setProgressVisible(false);
            emptyInvitesView.setVisibility(View.GONE);
            headerView.setBackgroundDrawable(null);
            titleView.setText(null);
        } else {
            if(ClientStatus.READY != readyText.getTag()) {
                if (fleetInviteView.isShown()) {
                    fleetInviteView.setVisibility(View.GONE);
                    battleContentView.setVisibility(View.VISIBLE);
                    headerView.setBackgroundDrawable(null);
                    titleView.setText(null);
                    emptyInvitesView.setVisibility(View.GONE);
                } else if (fleetView.isShown()) {
                    // Leaving the fleet screen first tells the server the player is no longer
                    // ready, with client id 0 for the player's own state, and then stops the poll.
                    sendFleetAction(FleetAction.NO_READY, 0);
                    hideFleet();
                    headerView.setBackgroundDrawable(null);
                    titleView.setText(null);
                } else {
                    // The not-ready action is also sent before the default back handling leaves
                    // the panel.
                    sendFleetAction(FleetAction.NO_READY, 0);
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * A new adapter is built on each call. Invite actions reach this panel through
     * InviteActionListener, which can call acceptInvite or removeInvite.
     */
    private void showInviteView() {
        inviteListController = new InviteAdapter(new InviteActionListener(this));
        inviteListController.attach(activity, fleetInviteView, R.string.empty);
    }

    /**
     * InviteListCallback handles the returned invites and can show emptyInvitesView when there are
     * none.
     */
    final void requestInviteList() {
        InviteListRequest inviteListRequest = new InviteListRequest();
        requestSender.enqueue(new ServerRequest(ServerConnection.inviteListUrl,
                inviteListRequest, InviteListResponse.class, new InviteListCallback(this)));
    }

    /**
     * An invite is named by the owner id of the inviting fleet, so declining needs no invite id.
     */
    final void removeInvite(final Invite item) {
        RemoveInviteRequest removeInviteRequest = new RemoveInviteRequest();
        removeInviteRequest.setOwnerID(item.getOwnerID());

        requestSender.enqueue(new ServerRequest(ServerConnection.removeInviteUrl,
                removeInviteRequest, RemoveInviteResponse.class, new RemoveInviteCallback(this)));
    }

    /**
     * Sends one fleet action through the shared queue. The callback gets the action and client id
     * so it knows which request finished. Actions about the player, such as READY and NO_READY,
     * pass 0 as the client id.
     */
    final void sendFleetAction(FleetAction fleetAction, long clientId) {
        FleetActionRequest fleetActionRequest = new FleetActionRequest();
        fleetActionRequest.setFleetAction(fleetAction);
        fleetActionRequest.setClientID(clientId);
        requestSender.enqueue(new ServerRequest(ServerConnection.fleetActionUrl,
                fleetActionRequest, FleetActionResponse.class, new FleetActionCallback(this, fleetAction, clientId)));
    }

    /**
     * Joining a fleet is also named by the owner id of the invite. AcceptInviteResponseListener
     * handles what follows.
     */
    final void acceptInvite(final Invite item) {
        AcceptInviteRequest acceptInviteRequest = new AcceptInviteRequest();
        acceptInviteRequest.setOwnerID(item.getOwnerID());
        requestSender.enqueue(new ServerRequest(ServerConnection.acceptInviteUrl,
                acceptInviteRequest, AcceptInviteResponse.class, new AcceptInviteResponseListener(this)));
    }

    public void setKeepOpen(final boolean keepOpen) {
        this.keepOpen = keepOpen;
    }

    /**
     * Offers to create a fleet. The yes listener can call requestCreateFleet.
     */
    final void showCreateFleetDialog() {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);

        dialog.findViewById(R.id.close).setOnClickListener(new CreateFleetCloseListener(this, dialog));

        TextView textView = (TextView) dialog.findViewById(R.id.title);
        textView.setText(resources.getString(R.string.proposeCreateFleet));

        dialog.findViewById(R.id.yes).setOnClickListener(new CreateFleetYesListener(this, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new CreateFleetNoListener(this, dialog));

        dialog.show();
    }

    /**
     * Differs from createFleet only in its callback, which gets no dialog to close.
     */
    final void requestCreateFleet() {
        CreateFleetRequest createFleetRequest = new CreateFleetRequest();
        requestSender.enqueue(new ServerRequest(ServerConnection.createFleetUrl,
                createFleetRequest, CreateFleetResponse.class, new CreateFleetResponseListener(this)));
    }

    /**
     * Nulling the client after stopping it makes requestFleetUpdate send nothing and makes
     * showFleet build a new connection. A second call does nothing.
     */
    private void stopFleetClient() {
        if (fleetClient != null) {
            fleetClient.stop();
            fleetClient = null;
        }
    }

    /**
     * Stops the poll and restores the normal screen. The updating flag makes it skip when a forced
     * close has already set the flag, and it is cleared again before returning.
     */
    final void closeFleet() {
        if (!updating) {
            updating = true;

            stopFleetClient();

            activity.setProgressVisible(true);
            activity.getUiHelper().restoreScreen(activity);
            updating = false;
        }
    }

    /**
     * Like closeFleet but with no guard. It enters the blocked ship game screen and leaves
     * updating true, so a later closeFleet is skipped and the next onShow reopens the fleet.
     */
    final void closeFleetForced() {
        updating = true;

        stopFleetClient();

        activity.setProgressVisible(true);
        activity.getUiHelper().enterBlockShipGame(activity, true);
        pendingRefresh = false;
    }

    /**
     * The voice chat instance that showFleet creates when a voice setting is on and voice is
     * supported.
     */
    Voicechat voicechat;

    /**
     * Sends one fleet poll request over fleetClient. AsyncFleetResponseListener handles the reply,
     * which is where fleet and updateFleetMembers come in.
     */
    final void requestFleetUpdate() {
        AsyncFleetRequest fleetRequest = new AsyncFleetRequest();
        fleetRequest.setForcedLoad(forceLoad);
        // The flag is consumed even when no client exists, so a failed send still drops the forced
        // load until showFleet sets it again.
        forceLoad = false;
        if (fleetClient != null) {
            fleetClient.enqueue(new ServerRequest(ServerConnection.asyncFleetUrl,
                    fleetRequest, AsyncFleetResponse.class, new AsyncFleetResponseListener(this)));
        }
    }

    // update all UI members in unified fleet
    final void updateFleetMembers() {
        // Every slot is cleared first, so slots beyond the member count stay blank. For example, a
        // fleet of two leaves slot 3 empty, with its remove icon hidden.
        fleetMemberLogin1.setText(null);
        fleetMemberShip1.setText(null);
        fleetMemberStatus1.setText(null);

        fleetMemberLogin2.setText(null);
        fleetMemberShip2.setText(null);
        fleetMemberStatus2.setText(null);

        fleetMemberLogin3.setText(null);
        fleetMemberShip3.setText(null);
        fleetMemberStatus3.setText(null);

        fleetMemberRemove1.setVisibility(View.INVISIBLE);
        fleetMemberRemove2.setVisibility(View.INVISIBLE);
        fleetMemberRemove3.setVisibility(View.INVISIBLE);

        // Iterated without a null check, so the fleet must carry a member list.
        List<FleetMember> fleetMembers = fleet.getFleetMembers();
        // set property for member of fleet
        for (int i = 0; i < fleetMembers.size(); i++) {
            FleetMember fleetMember = fleetMembers.get(i);

            // The player's own entry drives the ready button, which shows the opposite action.
            // When not ready it reads "ready" and the tabs stay usable. When ready it reads "not
            // ready" and the tabs are disabled, so the player cannot leave for another tab while
            // waiting for battle.
            if (app.getClientData().getId() == fleetMember.getClientID()) {
                if (ClientStatus.READY != fleetMember.getClientStatus()) {
                    readyText.setText(activity.getResources().getString(R.string.ready));
                    readyIcon.setImageDrawable(SoftResources.get(R.drawable.squadron_ready_icon));
                    readyText.setTag(ClientStatus.NOT_READY);
                    activity.setTabsActive(true);
                } else {
                    readyText.setText(activity.getResources().getString(R.string.noReady));
                    readyIcon.setImageDrawable(SoftResources.get(R.drawable.squadron_notready_icon));
                    readyText.setTag(ClientStatus.READY);
                    activity.setTabsActive(false);
                }
            }

            // Statuses not listed in the switch keep the empty string, so such a slot shows no
            // status text.
            String status = "";
            switch (fleetMember.getClientStatus()) {
                case NOT_READY:
                    status = resources.getString(R.string.noReady);
                    break;
                case OFFLINE:
                    status = resources.getString(R.string.offline);
                    break;
                case READY:
                    status = resources.getString(R.string.ready);
                    break;
                case IN_BALANCER:
                    status = resources.getString(R.string.inBalancerFleet);
                    break;
                case IN_BATTLE:
                    status = resources.getString(R.string.inBattleFleet);
                    break;
            }
            // Only indexes 0 to 2 have slots. A fourth member and any after it go to default and
            // are not shown.
            switch (i) {
                case 0:
                    fleetMemberLogin1.setText(fleetMember.getClientLogin());
                    fleetMemberShip1.setText(fleetMember.getShipName() + " " +
                            fleetMember.getShipLevel() + " " + resources.getString(R.string.ShipLvl));
                    fleetMemberStatus1.setText(status);

                    // The remove icon appears only when the viewer owns the fleet, and never on
                    // the owner's own row. The listener gets the member, so it knows whom to
                    // remove.
                    if(fleet.getOwnerID() == userId && fleetMember.getClientID() != userId) {
                        fleetMemberRemove1.setVisibility(View.VISIBLE);
                        fleetMemberRemove1.setOnClickListener(new RemoveMemberButton1Listener(this, fleetMember));
                    } else {
                        fleetMemberRemove1.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 1:
                    fleetMemberLogin2.setText(fleetMember.getClientLogin());
                    fleetMemberShip2.setText(fleetMember.getShipName() + " " +
                            fleetMember.getShipLevel() + " " + resources.getString(R.string.ShipLvl));
                    fleetMemberStatus2.setText(status);

                    if(fleet.getOwnerID() == userId && fleetMember.getClientID() != userId) {
                        fleetMemberRemove2.setVisibility(View.VISIBLE);
                        fleetMemberRemove2.setOnClickListener(new RemoveMemberButton2Listener(this, fleetMember));
                    } else {
                        fleetMemberRemove2.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 2:
                    fleetMemberLogin3.setText(fleetMember.getClientLogin());
                    fleetMemberShip3.setText(fleetMember.getShipName() + " " +
                            fleetMember.getShipLevel() + " " + resources.getString(R.string.ShipLvl));
                    fleetMemberStatus3.setText(status);

                    if(fleet.getOwnerID() == userId && fleetMember.getClientID() != userId) {
                        fleetMemberRemove3.setVisibility(View.VISIBLE);
                        fleetMemberRemove3.setOnClickListener(new RemoveMemberButton3Listener(this, fleetMember));
                    } else {
                        fleetMemberRemove3.setVisibility(View.INVISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }

        // Chat messages arrive with the fleet update. Senders on the ignore list are dropped
        // before display.
        List<Message> messages = fleet.getListMessage();

        List<Message> effectiveMessages = new ArrayList<Message>();

        if (messages != null) {
            for (Message message : messages) {
                if (app.findIgnoreItem(message.getSenderId()) == null) {
                    effectiveMessages.add(message);
                }
            }
        }

        if (messages != null && messages.size() > 0) {
            // The first argument is the new total, meaning the current count plus the messages
            // being added. The step runs whenever the server sent any messages, so when every
            // sender is ignored an empty list is prepended.
            memberListController.prependItems(memberListController.getTotalCount() + effectiveMessages.size(), effectiveMessages);
        }

        fleetMemberTable.setVisibility(View.VISIBLE);
    }

    /**
     * With force, READY is sent for the player before the fleet screen is rebuilt and the poll
     * starts again.
     */
    public void onReadyChanged(final boolean force) {
        if (force) {
            sendFleetAction(FleetAction.READY, 0);
        }
        showFleet();
    }

    /**
     * Offers a paid repair of the currently selected ship, picked from the ship list by
     * ClientUtils.getShipIndex(). The dialog cannot be cancelled with back, so it closes only
     * through its buttons.
     */
    final void showRepairDialog(final int repairCost) {
        ClientData clientData = PiratesFightApp.getInstance().getClientData();
        final Ship ship = (Ship) clientData.getShipList().get(ClientUtils.getShipIndex());

        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.repair_dialog_just_for_money);
        dialog.findViewById(R.id.close).setOnClickListener(new RepairDialogCloseListener(this, dialog));

        final CheckBox repairJustForMoneyCheckBox = (CheckBox) dialog.findViewById(R.id.repairJustForMoneyCheckBox);
        // The auto-repair checkbox starts from the setting saved for this ship's id. The repair
        // listener gets the checkbox so it can read the choice.
        repairJustForMoneyCheckBox.setChecked(AutoRepairPrefs.isAutoRepairEnabled(activity, ship.getId()));
        TextView repairJustForMoneyCostText = (TextView) dialog.findViewById(R.id.repairJustForMoneyCostText);
        repairJustForMoneyCostText.setText(String.valueOf(repairCost));

        dialog.findViewById(R.id.repairJustForMoneyButtonCancel).setOnClickListener(new RepairDialogCancelListener(this, dialog));
        final View repairJustForMoneyButtonRepairView = dialog.findViewById(R.id.repairJustForMoneyButtonRepair);
        // When the cost exceeds the coins, for example a cost of 150 with 100 coins, the button is
        // disabled and marked selected. An equal amount still allows the repair.
        if(repairCost > clientData.getCoins()) {
            repairJustForMoneyButtonRepairView.setEnabled(false);
            repairJustForMoneyButtonRepairView.setSelected(true);
        }
        repairJustForMoneyButtonRepairView.setOnClickListener(new RepairDialogRepairListener(this, dialog, repairJustForMoneyButtonRepairView, ship, repairJustForMoneyCheckBox));
        if (!activity.isFinishing()) {
            dialog.show();
        }

    }

    /**
     * Only the ship id goes to the server. justForMoney is passed to the response listener alone.
     */
    final void requestShipRepair(final Ship ship, final boolean justForMoney) {
        final ShipRepairRequest shipRepairRequest = new ShipRepairRequest();
        shipRepairRequest.setShipId(ship.getId());
        requestSender.enqueue(new ServerRequest(ServerConnection.shipRepairUrl,
                shipRepairRequest, ShipRepairResponse.class, new ShipRepairResponseListener(this, ship, justForMoney)));
    }

    /**
     * Uses the activity passed in, not the panel's, both to build the dialog and for the finishing
     * check. The dialog cannot be cancelled, so it closes only through close or yes.
     */
    public void showNoMoneyDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert);
        dialog.findViewById(R.id.close).setOnClickListener(new NoMoneyDialogCloseListener(this, dialog));
        TextView tex = (TextView) dialog.findViewById(R.id.header);
        tex.setText(resources.getString(R.string.shipNotRecoveruNoMoney));
        dialog.findViewById(R.id.yes).setOnClickListener(new NoMoneyDialogYesListener(this, dialog));
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * A removal confirmation that wires only the yes and no buttons. The target id goes to the yes
     * listener.
     */
    final void showRemoveMemberConfirm(final long id, final String login) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);

        TextView textView = (TextView) dialog.findViewById(R.id.title);
        textView.setText(resources.getString(R.string.removeMemberFromFleet, login));

        View yesView = dialog.findViewById(R.id.yes);
        yesView.setOnClickListener(new RemoveMemberConfirmYesListener(this, id, dialog));

        dialog.findViewById(R.id.no).setOnClickListener(new RemoveMemberConfirmNoListener(this, dialog));
        dialog.show();
    }

    /**
     * Removes a member with the REMOVE_FLEET_MEMBER action and the member's client id. The
     * listener gets the id and the dialog, so it can close the dialog once the server answers.
     */
    final void removeFleetMember(final long id, final Dialog dialog) {
        FleetActionRequest payLoad = new FleetActionRequest();
        payLoad.setClientID(id);
        payLoad.setFleetAction(FleetAction.REMOVE_FLEET_MEMBER);
        requestSender.enqueue(new ServerRequest(ServerConnection.fleetActionUrl,
                payLoad, FleetActionResponse.class, new RemoveFleetMemberResponseListener(this, id, dialog)));
    }

    /**
     * Loads another player's profile. ClientProfileResponseListener fills the profile views.
     */
    final void requestClientProfile(final long id) {
        ClientProfileRequest clientProfileRequest = new ClientProfileRequest();
        clientProfileRequest.setUserId(id);
        requestSender.enqueue(new ServerRequest(ServerConnection.clientProfileUrl,
                clientProfileRequest, ClientProfileResponse.class, new ClientProfileResponseListener(this)));
    }

    /**
     * Invites a player to the fleet. The message field starts with the text saved under
     * "inviteMessage". When nothing is saved, the value is null, which a TextView shows as an
     * empty field.
     */
    final void showInviteDialog(final long id) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.invite_eskadra_dialog);

        dialog.findViewById(R.id.close).setOnClickListener(new InviteDialogCloseListener(this, dialog));

        String inviteMessage = preferences.getString("inviteMessage", null);

        EditText editText = (EditText) dialog.findViewById(R.id.message);
        editText.setText(inviteMessage);

        // The yes listener gets the EditText itself, not its text, so it reads what the player
        // typed at the moment of tapping.
        dialog.findViewById(R.id.yes).setOnClickListener(new InviteDialogYesListener(this, editText, id, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new InviteDialogNoListener(this, dialog));
        dialog.show();
    }

    /**
     * Sends an invite with the receiver id and message. The listener gets the dialog so it can
     * close it on the response.
     */
    final void sendInvite(long id, String message, final Dialog dialog) {
        SendInviteRequest request = new SendInviteRequest();
        request.setReceiverID(id);
        request.setMessage(message);

        requestSender.enqueue(new ServerRequest(ServerConnection.sendInviteUrl,
                request, SendInviteResponse.class, new SendInviteResponseListener(this, dialog)));
    }

    /**
     * Shown when the player has no fleet to act in. Its yes listener can go on to createFleet.
     */
    final void showNotExistDialog() {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.not_exist_eskadra_dialog);

        dialog.findViewById(R.id.close).setOnClickListener(new NotExistDialogCloseListener(this, dialog));

        dialog.findViewById(R.id.yes).setOnClickListener(new NotExistDialogYesListener(this, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new NotExistDialogNoListener(this, dialog));

        dialog.show();
    }

    /**
     * Creates a fleet and gives the dialog that started it to the response listener, so the
     * listener can close it.
     */
    final void createFleet(final Dialog dialog) {
        CreateFleetRequest createFleetRequest = new CreateFleetRequest();
        requestSender.enqueue(new ServerRequest(ServerConnection.createFleetUrl,
                createFleetRequest, CreateFleetResponse.class, new CreateFleetDialogResponseListener(this, dialog)));
    }

    /**
     * A moderator dialog for banning a user. The ban length is picked from the string array
     * banTimesItem, and the yes listener gets the reason field and the spinner so it can read both
     * when tapped.
     */
    final void showBanDialog(final long userId) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.moderator_ban_user_dialog);

        dialog.findViewById(R.id.close).setOnClickListener(new BanDialogCloseListener(this, dialog));

        final EditText reasonEditText = (EditText) dialog.findViewById(R.id.reasonEditText);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, resources.getStringArray(R.array.banTimesItem));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        final Spinner spinner = (Spinner) dialog.findViewById(R.id.banTime);
        spinner.setAdapter(adapter);
        spinner.setPrompt(resources.getString(R.string.banTimes));

        dialog.findViewById(R.id.yes).setOnClickListener(new BanDialogYesListener(this, reasonEditText, userId, spinner, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new BanDialogNoListener(this, dialog));
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Sends the ban with the user id, the chosen ban duration and the reason text.
     * BanClientResponseListener reports the result.
     */
    final void banClient(final long banUserId, final BanUserTime banUserTime, final String reason) {
        BanClientRequest request = new BanClientRequest();
        request.setBanUserId(banUserId);
        request.setForumBanUserTime(banUserTime);
        request.setReason(reason);
        requestSender.enqueue(new ServerRequest(ServerConnection.banClientUrl,
                request, BanClientResponse.class, new BanClientResponseListener(this)));
    }

    /**
     * Removes a friendship between two player ids. The listener gets otherId so it can act on that
     * friend once the server confirms.
     */
    final void removeFriend(long selfId, long otherId) {
        FriendsContainerRequest friendshipRequest = new FriendsContainerRequest();
        friendshipRequest.setFriendsRequestType(FriendsRequestType.REMOVE_FRIEND);
        friendshipRequest.setSelfId(selfId);
        friendshipRequest.setOtherId(otherId);
        requestSender.enqueue(new ServerRequest(ServerConnection.friendsContainerUrl,
                friendshipRequest, FriendsContainerResponse.class, new RemoveFriendResponseListener(this, otherId)));
    }

    /**
     * Asks whether to add the given friend unit. Its login goes into the title, and the unit goes
     * to the yes listener.
     */
    final void showAddFriendDialog(final Friend.FriendUnit unit) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);


        dialog.findViewById(R.id.close).setOnClickListener(new AddFriendCloseListener(this, dialog));
        TextView header = (TextView) dialog.findViewById(R.id.title);
        header.setText(resources.getString(R.string.addFriend, unit.getFriendsLogin()));

        dialog.findViewById(R.id.yes).setOnClickListener(new AddFriendYesListener(this, dialog, unit));
        dialog.findViewById(R.id.no).setOnClickListener(new AddFriendNoListener(this, dialog));

        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Sends a friend request of type FRIEND_REQUEST from selfId to otherId.
     */
    final void requestFriendship(final long selfId, final long otherId, final String selfName) {
        FriendsContainerRequest friendshipRequest = new FriendsContainerRequest();
        friendshipRequest.setFriendsRequestType(FriendsRequestType.FRIEND_REQUEST);
        friendshipRequest.setSelfId(selfId);
        friendshipRequest.setOtherId(otherId);
        requestSender.enqueue(new ServerRequest(ServerConnection.friendsContainerUrl,
                friendshipRequest, FriendsContainerResponse.class, new FriendRequestResponseListener(this)));
    }

    /**
     * Asks whether to remove the given friend. The unit is passed to the yes listener, which can
     * call removeFriend.
     */
    final void showRemoveFriendDialog(final Friend.FriendUnit unit) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);

        dialog.findViewById(R.id.close).setOnClickListener(new RemoveFriendCloseListener(this, dialog));

        TextView header = (TextView) dialog.findViewById(R.id.title);
        header.setText(resources.getString(R.string.removeFriend, unit.getFriendsLogin()));

        dialog.findViewById(R.id.yes).setOnClickListener(new RemoveFriendYesListener(this, dialog, unit));
        dialog.findViewById(R.id.no).setOnClickListener(new RemoveFriendNoListener(this, dialog));

        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
