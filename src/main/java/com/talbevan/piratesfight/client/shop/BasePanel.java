/*
 * Shared base for tab panels that own a root view inside TabsMainActivity. The constructor pulls
 * the server connection, resources, inflater, display, shared header views and stored user
 * settings from the activity, and subclasses read them through protected fields. onHide and onShow
 * toggle the panel, and onShow also hides the activity's progress indicator. Server work goes
 * through requestSender.enqueue with a ServerRequest that names the URL, the request bean, the
 * response class and a callback built with this panel. Dialogs are inflated from layouts and wired
 * to small listener classes that also receive this panel.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.ServerRequest;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.piratesfight.client.bean.client.IgnoreRequest;
import com.talbevan.piratesfight.client.bean.client.IgnoreResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionRequest;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipBuyNewPlaceRequest;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipBuyNewPlaceResponse;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class BasePanel {
	/**
	 * Formats with one decimal place and at least one integer digit, so 3.14 becomes "3.1" and 0.5
	 * stays "0.5".
	 */
	protected NumberFormat decimalFormat = new DecimalFormat("#0.0");
	
	protected TabsMainActivity activity;
	protected View rootView;
	protected SharedPreferences preferences;

	protected com.talbevan.piratesfight.client.ServerConnection requestSender;

	protected Resources resources;
	protected com.talbevan.piratesfight.client.audio.SoundController audio;
	
	/**
	 * Volume as a fraction of the stored percentage, or 0 when sound is switched off (see the
	 * constructor).
	 */
	protected float soundVolume = 0;
	
	protected String resourcesDir;

	protected TextView titleView;
	protected TextView subtitleView;
	protected ImageView iconView;
	protected View headerView;
	protected View headerContainer;
	
	protected LayoutInflater inflater;
	protected Display display;
	
	protected PiratesFightApp app = PiratesFightApp.getInstance();
	
	protected com.talbevan.piratesfight.client.data.SoundMeter soundMeter;
	/**
	 * Read from the "userID" preference, and 0 when nothing is stored.
	 */
	protected long userId;

	/**
	 * The title, subtitle, icon, header and footer references are captured from the activity once,
	 * here. The preferences field ends up holding the result of PreferencesHelper.initPreferences
	 * on the private "user_preference" file, which replaces the app-wide value assigned first.
	 * userId and the sound settings are read from that file.
	 */
	public BasePanel(TabsMainActivity activity, View rootView) {
		this.activity = activity;
		this.rootView = rootView;
		this.preferences = app.getPreferences();
		this.requestSender = activity.getRequestSender();
		this.resources = activity.getResources();
		this.audio = activity.getResourceManager();
		this.resourcesDir = activity.getResourcesDir();
		this.inflater = activity.getLayoutInflater();
		this.display = activity.getWindowManager().getDefaultDisplay();
		this.soundMeter = new com.talbevan.piratesfight.client.data.SoundMeter();
		preferences = com.talbevan.piratesfight.client.support.PreferencesHelper.initPreferences(activity.getSharedPreferences(
				"user_preference", Context.MODE_PRIVATE));
		userId = preferences.getLong("userID", 0);

		headerView = activity.getHeaderView();
		headerContainer = activity.getHeaderContainer();
		titleView = activity.getTitleView();
		subtitleView = activity.getShipLevelView();
		iconView = activity.getShipImageView();
		
		// The stored volume is a percentage with a default of 50, so 50 becomes 0.5F. When
		// "soundOn" is false the volume is forced to 0 whatever percentage is stored.
		if (Boolean.TRUE.equals(preferences.getBoolean("soundOn", true))) {
			soundVolume = preferences.getInt("soundVolume", 50) / 100.0F;
		} else {
			soundVolume = 0;
		}
	}

	/**
	 * Searches only rootView and its descendants.
	 */
	protected View findView(int id) {
		return rootView.findViewById(id);
	}

	public void onHide() {
		rootView.setVisibility(View.GONE);
	}

	/**
	 * Clears the activity's progress indicator before revealing the panel, so no spinner stays
	 * over it.
	 */
	public void onShow() {
		activity.setProgressVisible(false);
		rootView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * The back key returns to the panel and tab shown before this one.
	 */
	public void onBackPressed() {
		activity.goBack();
	}
	
	/**
	 * Called when the tab of the panel already shown is tapped again. Empty hook that a subclass
	 * can override.
	 */
	public void onReturn() {
		// do nothing
	}	

	/**
	 * Called when the activity pauses while this panel is shown. Empty hook that a subclass can
	 * override.
	 */
	public void onPause() {
		// do nothing
	}
	
	/**
	 * The parameters shadow the userId field, so the dialog concerns the given user,
	 * not the one stored in the fields. Each checkbox starts selected from the user's existing
	 * IgnoreItem, or unselected when app.findIgnoreItem returns null. Each checkbox listener
	 * receives only its own view. The submit listener receives the original item (possibly null),
	 * the user, all three checkboxes and the dialog.
	 */
	protected void showIgnoreDialog(final long userId, final String userName) {
		View.OnClickListener li;

		PiratesFightApp app = PiratesFightApp.getInstance();
		
		final IgnoreItem item = app.findIgnoreItem(userId);
		
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ignore_container);
		
		View close = dialog.findViewById(R.id.close);
		li = new IgnoreDialogCloseListener(this, dialog);
		close.setOnClickListener(li);
		
		final View privatMessageCheckbox = dialog.findViewById(R.id.personal_message_check);
		privatMessageCheckbox.setSelected(item != null ? item.isPrivateMessage() : false);
		li = new ToggleSelectedClickListener(this, privatMessageCheckbox);
		privatMessageCheckbox.setOnClickListener(li);
		
		final View inBattleCheckbox = dialog.findViewById(R.id.in_battle_message_check);
		inBattleCheckbox.setSelected(item != null ? item.isBattleMessage() : false);
		li = new IgnoreBattleCheckboxListener(this, inBattleCheckbox);
		inBattleCheckbox.setOnClickListener(li);
		
		final View forumCheckbox = dialog.findViewById(R.id.forum_message_check);
		forumCheckbox.setSelected(item != null ? item.isForumMessage() : false);
		li = new IgnoreForumCheckboxListener(this, forumCheckbox);
		forumCheckbox.setOnClickListener(li);
		
		View submit = dialog.findViewById(R.id.submit);
		li = new IgnoreSaveClickListener(this, item, userId, privatMessageCheckbox, forumCheckbox, inBattleCheckbox, userName, dialog);
		submit.setOnClickListener(li);
		
		dialog.show();
	}

	/**
	 * Wraps the item in an IgnoreRequest and queues it for ignoreUrl; IgnoreRequestCallback
	 * receives the same item along with this panel.
	 */
	protected void sendIgnoreRequest(final IgnoreItem item) {
		IgnoreRequest request = new IgnoreRequest();
		request.setIgnoreItem(item);
		
		ServerRequest r = new ServerRequest(com.talbevan.piratesfight.client.ServerConnection.ignoreUrl, request, IgnoreResponse.class, new IgnoreRequestCallback(this, item));
		requestSender.enqueue(r);
	}
	
	/**
	 * Drops the first two characters and everything from the last ".png" on, so "./ship.png" gives
	 * "ship". The input needs a ".png": without one, lastIndexOf returns -1 and
	 * StringBuilder.delete throws StringIndexOutOfBoundsException.
	 */
	protected String extractImageName(String discretePic) {
		StringBuilder sb = new StringBuilder(discretePic);
		sb.delete(0, 2);
		sb.delete(sb.lastIndexOf(".png"), sb.length());
		return sb.toString();
	}
	
	/**
	 * Sends a SET_INVITE_FRIENDS fleet action carrying the new flag, and SetInviteFriendsCallback
	 * handles the reply.
	 */
	protected void sendInviteFriends(final boolean inviteStatus) {
		FleetActionRequest request = new FleetActionRequest();
		request.setInviteFriends(inviteStatus);
		request.setFleetAction(FleetAction.SET_INVITE_FRIENDS);
	
		ServerRequest serverRequest = new ServerRequest(
				ServerConnection.fleetActionUrl, request,
				FleetActionResponse.class, new SetInviteFriendsCallback(this));
		requestSender.enqueue(serverRequest);
	}
	
	/**
	 * Builds a confirmation dialog on the shared confirm_dialog layout with the buy-new-place
	 * title. The close, yes and no buttons each get a listener that holds this panel and the
	 * dialog.
	 */
	protected void showBuyNewPlaceDialog() {
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.confirm_dialog);
		
		View close = dialog.findViewById(R.id.close);
		close.setOnClickListener(new DismissDialogListener3(this, dialog));
		
		TextView title = (TextView) dialog.findViewById(R.id.title);
		title.setText(resources.getString(R.string.buyNewPlace));
		
		View yes = dialog.findViewById(R.id.yes);
		yes.setOnClickListener(new DismissAndRefreshListener(this, dialog));
		
		View no = dialog.findViewById(R.id.no);
		no.setOnClickListener(new DialogDismissListener7(this, dialog));

		// Android cannot show a dialog for an activity whose window is going away, so the dialog
		// is skipped while the activity is finishing.
		if (!activity.isFinishing()) {
			dialog.show();
		}
	}
	
	/**
	 * No fields are set on the request bean here, and ErrorReporter receives this panel to
	 * handle the reply.
	 */
	void sendBuyNewPlaceRequest() {
		ShipBuyNewPlaceRequest request = new ShipBuyNewPlaceRequest();
		ServerRequest serverRequest = new ServerRequest(
				ServerConnection.shipBuyNewPlaceUrl, request, ShipBuyNewPlaceResponse.class,
				new ErrorReporter(this));
		requestSender.enqueue(serverRequest);
	}
	
}
