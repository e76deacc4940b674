/*
 * Shows a full-screen overlay with one player's profile during a fight. The overlay shows the
 * player's name, avatar, level, fight statistics, and ship stats and picture. Call inflateViews
 * once to build the panel and look up its child views, then call show to add it to the activity.
 * After that, showPlayer fills the panel for a given PlayerInfo and makes it visible, and it wires
 * the close, add-friend, fleet-invite and microphone buttons to helper listeners that call back
 * into this object. Requests to the server go through the session's ServerConnection queue, and
 * their results come back through callback classes that move UI work onto the UI thread.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.Activity3D;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.ServerRequest;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteRequest;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerRequest;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsRequestType;
import com.talbevan.piratesfight.client.bean.game.PlayerInfo;
import com.talbevan.piratesfight.client.HtmlImageGetter;
import com.talbevan.piratesfight.client.support.SessionManager;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

public class UserProfilePopup {
    /**
     * The panel is null until inflateViews runs, and the helper runnables and listeners change its
     * visibility directly.
     */
    LinearLayout panel;
    Activity3D activity;

    private TextView nameText, levelText, fightsHeldText, fightsWonText, fragsAverageText,
            fragsInFightText, shipTitleText, healthText, flexibilityText, speedText, battleText, damageText;
    public ImageView avatar;

    private ImageView shipImage;
    private ImageView closeButton;
    private TextView shipLevelText;
    /**
     * This holds the id chosen through InviteClickListener.
     */
    private Long selectedId;
    private ImageView addFriendButton;
    private ImageView offMicroButton;
    private ImageView inFleetButton;
    private ServerConnection requests;
    private SharedPreferences prefs;
    /**
     * playerId and playerName describe the player currently shown, and both are overwritten by
     * each showPlayer call.
     */
    long playerId;
    /**
     * This is the local user's own id, read once when the object is built. It is 0 when no
     * "userID" preference is stored.
     */
    long userId;
    String playerName;

    public UserProfilePopup(Activity3D activity) {
        this.activity = activity;
        requests = SessionManager.getSession();
        prefs = PiratesFightApp.getInstance().getPreferences();
        userId = prefs.getLong("userID", 0L);
    }


    /**
     * This must run before show, getView, isShowing or showPlayer, because all of them use the
     * views it looks up.
     */
    public void inflateViews() {
        // The layout is inflated without a parent, so it has no layout params until show attaches
        // it as an overlay.
        panel = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.user_profile_fight, null);
        // Making the panel clickable keeps taps on empty areas of the overlay from reaching the
        // views underneath.
        panel.setClickable(true);
        // The panel starts hidden and only becomes visible when showPlayer runs.
        panel.setVisibility(View.GONE);

        nameText = (TextView) panel.findViewById(R.id.userName);
        avatar = (ImageView) panel.findViewById(R.id.userAvatar);

        levelText = (TextView) panel.findViewById(R.id.userLevel);
        fightsHeldText = (TextView) panel.findViewById(R.id.fightsHeld);
        fightsWonText = (TextView) panel.findViewById(R.id.fightsWon);
        fragsAverageText = (TextView) panel.findViewById(R.id.fragsAverage);
        fragsInFightText = (TextView) panel.findViewById(R.id.fragsInFight);

        shipTitleText = (TextView) panel.findViewById(R.id.shipTitle);
        shipLevelText = (TextView) panel.findViewById(R.id.shipLevel);
        shipImage = (ImageView) panel.findViewById(R.id.shipImage);
        closeButton = (ImageView) panel.findViewById(R.id.close);

        healthText = (TextView) panel.findViewById(R.id.healthText);
        speedText = (TextView) panel.findViewById(R.id.speedText);
        damageText = (TextView) panel.findViewById(R.id.damageText);
        flexibilityText = (TextView) panel.findViewById(R.id.flexibilityText);
        battleText = (TextView) panel.findViewById(R.id.battleText);

        addFriendButton = (ImageView) panel.findViewById(R.id.addToFriend);
        offMicroButton = (ImageView) panel.findViewById(R.id.offMicro);
        inFleetButton = (ImageView) panel.findViewById(R.id.inFleet);
    }

    public void show() {
        // The overlay is added to fill the whole parent in both directions, but it stays GONE
        // until showPlayer is called.
        activity.addOverlayView(getView(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
    }

    public View getView() {
        return panel;
    }

    public void showDefaultAvatar(Drawable drawable) {
        // The default avatar image is applied on the UI thread, so this may be called from a
        // background thread, such as after an avatar download fails.
        activity.runOnUiThread(new DefaultAvatarRunnable(this));
    }

    public void hide() {
        // Hiding is posted to the UI thread, so it is safe to call from a background thread.
        activity.runOnUiThread(new ProfileHideRunnable(this));
    }

    public boolean isShowing() {
        // isShown is true only when the panel and all of its ancestors are visible, not just when
        // the panel's own visibility is set.
        return panel.isShown();
    }

    public void showPlayer(PlayerInfo p) {
        playerId = p.getId();
        playerName = p.getName();
        // The avatar is downloaded asynchronously into the avatar view, using the large-size
        // suffix.
        PiratesFightApp.getInstance().downloadAvatar(playerId, requests, activity,
                avatar, PiratesFightApp.avatarBigSuffix);

        // Only the four listed ship types change the image; any other type leaves whatever picture
        // was shown before.
        switch (p.getShipType()) {
            case LIGHT:
                shipImage.setImageDrawable(SoftResources.get(R.drawable.ship_light));
                break;
            case MIDDLE:
                shipImage.setImageDrawable(SoftResources.get(R.drawable.ship_middle));
                break;
            case HARD:
                shipImage.setImageDrawable(SoftResources.get(R.drawable.ship_hard));
                break;
            case ARTILLERY:
                shipImage.setImageDrawable(SoftResources.get(R.drawable.ship_artillery));
                break;

        }

        // The name is wrapped in bold tags and parsed as HTML, with HtmlImageGetter resolving any
        // embedded images.
        nameText.setText(Html.fromHtml("<b>" + p.getName() + "</b>", new HtmlImageGetter(activity), null));
        closeButton.setOnClickListener(new ProfileCloseListener(this));
        healthText.setText(String.valueOf(p.getMaxHealth()));
        speedText.setText(String.valueOf(p.getSpeed()));
        damageText.setText(String.valueOf(p.getDamage()));
        flexibilityText.setText(String.valueOf(p.getFlexibility()));
        battleText.setText(String.valueOf(p.getBoardingHit()));
        shipTitleText.setText(p.getNameShip());
        shipLevelText.setText(activity.getResources().getString(R.string.ShipLvl) + " " + p.getLevelShip());
        levelText.setText(activity.getResources().getString(R.string.fightsLevelPlayer) + ":" + p.getLevelUser());
        fightsHeldText.setText(activity.getResources().getString(R.string.fightsHeld) + ":" + p.getFightsHeld());
        fightsWonText.setText(activity.getResources().getString(R.string.fightsWon) + ":" + p.getFightsWon());
        fragsAverageText.setText(activity.getResources().getString(R.string.fragsAverage) + ":" + p.getFragsAverage());
        fragsInFightText.setText(activity.getResources().getString(R.string.fragsInFight) + ":" + p.getFragsInFight());

        // New listener objects are made on each call, so the buttons always act on the player now
        // being shown.
        offMicroButton.setOnClickListener(new InviteClickListener(this, p));

        // The add-friend listener is only attached when the player is not already a friend.
        if (!p.getFriend()) {
            addFriendButton.setOnClickListener(new AddFriendClickListener(this, p));
        } else {
            addFriendButton.setOnClickListener(null);
        }

        inFleetButton.setOnClickListener(new FleetInviteClickListener(this));

        // Visibility is set last, after every field is filled, and bringToFront keeps the panel
        // above any overlays added later.
        panel.setVisibility(View.VISIBLE);
        panel.bringToFront();
    }

    /**
     * Builds the fleet-invite dialog without a title. The message box is filled with the last
     * saved "inviteMessage", or left empty when none is stored.
     */
    void showInviteDialog(final long receiverId) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.invite_eskadra_dialog);
        dialog.findViewById(R.id.close).setOnClickListener(new InviteDialogCloseListener(this, dialog));

        final String inviteMessage = prefs.getString("inviteMessage", null);
        final EditText message = (EditText) dialog.findViewById(R.id.message);
        message.setText(inviteMessage);

        dialog.findViewById(R.id.yes).setOnClickListener(new InviteSendListener(this, message, receiverId, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new InviteDialogCloseListener(this, dialog));

        dialog.show();
    }

    /**
     * Queues a FRIEND_REQUEST from selfId to otherId; FriendsContainerCallback receives the reply.
     */
    void sendFriendRequest(long selfId, long otherId, String msg) {
        FriendsContainerRequest request = new FriendsContainerRequest();
        request.setFriendsRequestType(FriendsRequestType.FRIEND_REQUEST);
        request.setSelfId(selfId);
        request.setOtherId(otherId);

        requests.enqueue(new ServerRequest(ServerConnection.friendsContainerUrl, request,
                FriendsContainerResponse.class, new FriendsContainerCallback(this)));
    }

    /**
     * Queues a fleet invite to the given player; InviteResponseCallback gets the dialog so it can
     * dismiss it once a status arrives.
     */
    void sendInvite(long id, String inviteMessage, Dialog dialog) {
        SendInviteRequest request = new SendInviteRequest();
        request.setReceiverID(id);
        request.setMessage(inviteMessage);

        requests.enqueue(new ServerRequest(ServerConnection.sendInviteUrl, request,
                SendInviteResponse.class, new InviteResponseCallback(this, dialog)));
    }

    public void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
    }
}
