/*
 * Fills the other player's profile screen from a ClientProfileResponse and only touches views, so
 * it is meant to run on the UI thread. Every widget is reached through owner.owner, the panel
 * behind the ProfileResponseHandler. The runnable passes itself to each click listener it
 * installs, so those listeners read this same response when they fire. The friend and fleet
 * buttons are rebuilt on every run from the flags in the response, so a listener from an earlier
 * profile is always replaced.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.bean.client.ClientProfileResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class ProfileResponseRunnable implements Runnable {
	final ProfileResponseHandler owner;
	final ClientProfileResponse response;

	ProfileResponseRunnable(final ProfileResponseHandler owner, final ClientProfileResponse response) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run() {
		// The title gets two numbers: total maps, which is losses plus wins, and then wins alone.
		// For 7 losses and 12 wins it is formatted with 19 and 12.
		owner.owner.titleView.setText(owner.owner.resources.getString(R.string.titleDiffProfile, response
		.getStatistic().getCountLoseMaps() + response.getStatistic().getCountWinMaps(), response.getStatistic()
		.getCountWinMaps()));

		// Every opening starts on the player sub-page: the statistic and award views are hidden
		// and only the player button is selected.
		owner.owner.profilePlayerView.setVisibility(View.VISIBLE);
		owner.owner.profileStatisticView.setVisibility(View.GONE);
		owner.owner.profileAwardScroll.setVisibility(View.GONE);

		owner.owner.profilePlayerButton.setSelected(true);
		owner.owner.profileAwardsButton.setSelected(false);
		owner.owner.profileStatisticButton.setSelected(false);

		owner.owner.profileUserNameText.setText(response.getLogin());
		owner.owner.profilePlayerLevelText.setText(owner.owner.resources.getString(R.string.level_profile) + " " + response.getLevel());
		// isFriend picks the icon, the caption and the dialog a click opens: add for a non-friend,
		// remove for a friend.
		if (!response.isFriend()) {
			owner.owner.friendsIconImage.setImageDrawable(SoftResources.get(R.drawable.add_friend_icon));
			owner.owner.friendsText.setText(owner.owner.resources.getString(R.string.in_friend));
			owner.owner.friendsView.setOnClickListener(new AddFriendListener(this));
		} else {
			owner.owner.friendsIconImage.setImageDrawable(SoftResources.get(R.drawable.remove_friend_icon));
			owner.owner.friendsText.setText(owner.owner.resources.getString(R.string.out_friend));
			owner.owner.friendsView.setOnClickListener(new RemoveFriendListener(this));
		}
		owner.owner.profileIgnoreView.setOnClickListener(new OpenChatListener(this));
		if (!response.isInFleet()) {
			owner.owner.fleetIcon.setImageDrawable(SoftResources.get(R.drawable.invite_icon));
			owner.owner.fleetText.setText(owner.owner.resources.getString(R.string.in_fleet));
			owner.owner.fleetView.setOnClickListener(new InviteToFleetListener(this));
		} else {
			owner.owner.fleetIcon.setImageDrawable(SoftResources.get(R.drawable.squadron_leave_icon));
			owner.owner.fleetText.setText(owner.owner.resources.getString(R.string.out_fleet));
			owner.owner.fleetView.setOnClickListener(new LeaveFleetListener(this));
		}

		// The ban view is visible only when the response carries the moderator flag.
		if (response.isModerator()) {
			owner.owner.banView.setOnClickListener(new ModerateListener(this));
			owner.owner.banView.setVisibility(View.VISIBLE);
		} else {
			owner.owner.banView.setVisibility(View.GONE);
		}

		owner.owner.profileMessageSendButton.setOnClickListener(new SendPrivateMessageListener(this));

		// Awards and statistic are stored in FriendsUtils, where the other profile sub-pages can
		// read them.
		FriendsUtils.setAwards(response.getAwards());
		FriendsUtils.setStatistic(response.getStatistic());

		// The default avatar is set first so the previous player's picture is not left showing
		// while downloadAvatar loads the big version for this id.
		owner.owner.profileAvatarImage.setImageDrawable(SoftResources.get(R.drawable.avatar));
		owner.owner.app.downloadAvatar(response.getId(), owner.owner.requestSender, owner.owner.activity,
		owner.owner.profileAvatarImage, PiratesFightApp.avatarBigSuffix);

		// Progress is hidden and the layout shown only after every field above is filled.
		owner.owner.activity.setProgressVisible(false);
		owner.owner.diffProfileLayout.setVisibility(View.VISIBLE);
	}
}
