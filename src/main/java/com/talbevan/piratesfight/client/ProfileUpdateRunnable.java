/*
 * Fills the other-player profile screen from one ClientProfileResponse on the UI thread. It sets
 * the title, tabs, name and level, the friend and fleet toggles, the moderator control, the
 * message button, awards, statistics and avatar. It then hides progress and shows the layout. Each
 * click listener keeps this runnable so it can reach the profile and the activity.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.bean.client.ClientProfileResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class ProfileUpdateRunnable implements Runnable {
	final ProfileCallback callback;
	final ClientProfileResponse profile;
	
	ProfileUpdateRunnable(ProfileCallback callback
			, ClientProfileResponse profile) {
		this.callback = callback;
		this.profile = profile;
	}

	@Override
	public void run() {
        // The title first takes total maps as losses plus wins, then wins; 12 losses and 30 wins
        // give 42 and 30.
        callback.activity.titleText.setText(callback.activity.getResources().getString(R.string.titleDiffProfile, profile.getStatistic().getCountLoseMaps() + 
                profile.getStatistic().getCountWinMaps(), profile.getStatistic().getCountWinMaps()));
        // The screen opens on the player tab: the player view is shown, statistics and awards are
        // hidden, and the tab buttons are selected to match.
        callback.activity.diffPlayerView.setVisibility(View.VISIBLE);
        callback.activity.statisticView.setVisibility(View.GONE);
        callback.activity.diffAwardScroll.setVisibility(View.GONE);
        callback.activity.diffPlayerButton.setSelected(true);
        callback.activity.diffAwardsButton.setSelected(false);
        callback.activity.diffStatisticButton.setSelected(false);
        callback.activity.userNameText.setText(profile.getLogin());
        callback.activity.playerLevelText.setText(callback.activity.getResources().getString(R.string.level_profile) + " " + profile.getLevel());
        // The friend control's icon, label and action follow the current relation: non-friends get
        // add and friends get remove.
        if (!profile.isFriend()) {
        	callback.activity.friendsIcon.setImageDrawable(SoftResources.get(R.drawable.add_friend_icon));
        	callback.activity.friendsText.setText(callback.activity.getResources().getString(R.string.in_friend));
        	callback.activity.friendsView.setOnClickListener(new AddFriendListener(this));
        } else {
        	callback.activity.friendsIcon.setImageDrawable(SoftResources.get(R.drawable.remove_friend_icon));
        	callback.activity.friendsText.setText(callback.activity.getResources().getString(R.string.out_friend));
        	callback.activity.friendsView.setOnClickListener(new RemoveFriendListener(this));
        }
        // ignoreView is wired to OpenMessagesListener, which passes this player's id and login to
        // onOpenMessages.
        callback.activity.ignoreView.setOnClickListener(new OpenMessagesListener(this));

        // The fleet control works the same way: outside the fleet it invites, inside it offers
        // removal.
        if (!profile.isInFleet()) {
        	callback.activity.fleetIcon.setImageDrawable(SoftResources.get(R.drawable.invite_icon));
        	callback.activity.fleetText.setText(callback.activity.getResources().getString(R.string.in_fleet));
        	callback.activity.fleetView.setOnClickListener(new InviteToFleetListener(this));
        } else {
        	callback.activity.fleetIcon.setImageDrawable(SoftResources.get(R.drawable.squadron_leave_icon));
        	callback.activity.fleetText.setText(callback.activity.getResources().getString(R.string.out_fleet));
        	callback.activity.fleetView.setOnClickListener(new LeaveFleetListener(this));
        }

        // The ban control is visible, and gets a listener, only when isModerator is true.
        if (profile.isModerator()) {
            callback.activity.banView.setOnClickListener(new ModeratorActionListener(this));
            callback.activity.banView.setVisibility(View.VISIBLE);
        } else {
        	callback.activity.banView.setVisibility(View.GONE);
        }

        callback.activity.messageSendButton.setOnClickListener(new SendMessageListener(this));

        FriendsUtils.setAwards(profile.getAwards());
        FriendsUtils.setStatistic(profile.getStatistic());

        // This replaces the plain login set earlier with a loginText-prefixed one.
        callback.activity.userNameText.setText(callback.activity.getResources().getString(R.string.loginText) + profile.getLogin());

        // The default avatar is set first, then downloadAvatar is given this view and the big-size
        // suffix.
        callback.activity.diffAvatar.setImageDrawable(SoftResources.get(R.drawable.avatar));
        
        PiratesFightApp.getInstance().downloadAvatar(profile.getId(), callback.activity.networkClient, callback.activity
        		, callback.activity.diffAvatar, PiratesFightApp.avatarBigSuffix);
        
        callback.activity.setProgressVisible(false);

        // The layout becomes visible only after every field is filled.
        callback.activity.diffProfileLayout.setVisibility(View.VISIBLE);
	}
}
