/*
 * Fills the profile panel of a FleetTabView from a ClientProfileResponse on the UI thread. Each
 * action view gets a click listener that holds this runnable, so at click time the listeners read
 * this same response for the target's id and login. The friend and fleet views switch icon, text
 * and listener on the response flags, and the ban view appears only for moderators. Awards and
 * statistics are stored, the avatar download is started, and the layout is shown last.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.bean.client.ClientProfileResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class ProfileDisplayRunnable implements Runnable {

    final ClientProfileResponseListener callback; final ClientProfileResponse response;

    ProfileDisplayRunnable(ClientProfileResponseListener callback, ClientProfileResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // Battle total is losses plus wins. For example, 7 lost and 5 won maps give 12, and the
        // title format receives 12, then 5.
        final int allBattles = response.getStatistic().getCountLoseMaps() +
                response.getStatistic().getCountWinMaps();
        callback.fragment.titleView.setText(callback.fragment.resources.
                getString(R.string.titleDiffProfile, allBattles, response.getStatistic().getCountWinMaps()));
        // The panel opens on the player tab: its view is visible, the statistic and award views
        // are gone, and only the player button is selected.
        callback.fragment.diffPlayerView.setVisibility(View.VISIBLE);
        callback.fragment.statisticView.setVisibility(View.GONE);
        callback.fragment.diffAwardScroll.setVisibility(View.GONE);
        callback.fragment.diffPlayerButton.setSelected(true);
        callback.fragment.diffAwardsButton.setSelected(false);
        callback.fragment.diffStatisticButton.setSelected(false);
        callback.fragment.userNameText.setText(response.getLogin());
        callback.fragment.playerLevelText.setText(callback.fragment.resources.
                getString(R.string.level_profile) + " " + response.getLevel());
        // The listener is replaced on every display, so a re-shown profile always acts on the
        // latest friend flag.
        if (!response.isFriend()) {
            callback.fragment.friendsIcon.setImageDrawable(SoftResources.get(R.drawable.add_friend_icon));
            callback.fragment.friendsText.setText(callback.fragment.resources.getString(R.string.in_friend));
            callback.fragment.friendsView.setOnClickListener(new AddFriendClickListener(this));
        } else {
            callback.fragment.friendsIcon.setImageDrawable(SoftResources.get(R.drawable.remove_friend_icon));
            callback.fragment.friendsText.setText(callback.fragment.resources.getString(R.string.out_friend));
            callback.fragment.friendsView.setOnClickListener(new RemoveFriendClickListener(this));
        }
        callback.fragment.ignoreView.setOnClickListener(new ProfileInviteClickListener(this));
        // The fleet view gets its icon, text and listener from the inFleet flag in the same way as
        // the friend view.
        if (!response.isInFleet()) {
            callback.fragment.fleetIcon.setImageDrawable(SoftResources.get(R.drawable.invite_icon));
            callback.fragment.fleetText.setText(callback.fragment.resources.getString(R.string.in_fleet));
            callback.fragment.fleetTabView.setOnClickListener(new ProfileInviteClickListener(this));
        } else {
            callback.fragment.fleetIcon.setImageDrawable(SoftResources.get(R.drawable.squadron_leave_icon));
            callback.fragment.fleetText.setText(callback.fragment.resources.getString(R.string.out_fleet));
            callback.fragment.fleetTabView.setOnClickListener(new ProfileLeaveFleetClickListener(this));
        }
        // For non-moderators the ban view is only hidden; no listener is set on it here.
        if (response.isModerator()) {
            callback.fragment.banView.setOnClickListener(new ModeratorClickListener(this));
            callback.fragment.banView.setVisibility(View.VISIBLE);
        } else {
            callback.fragment.banView.setVisibility(View.GONE);
        }
        callback.fragment.messageSendView.setOnClickListener(new ProfileSendMessageClickListener(this));

        // Awards and statistics are handed to FriendsUtils rather than bound to views here; their
        // panels stay hidden at this point.
        FriendsUtils.setAwards(response.getAwards());
        FriendsUtils.setStatistic(response.getStatistic());

        // This replaces the bare login set above, so the name field ends up as the loginText
        // string followed by the login.
        callback.fragment.userNameText.setText(callback.fragment.resources.getString(R.string.loginText) +
                response.getLogin());
        // The default avatar drawable is set before downloadAvatar is started for the profile id
        // with the big-size suffix.
        callback.fragment.avatarImage.setImageDrawable(SoftResources.get(R.drawable.avatar));
        callback.fragment.app.downloadAvatar(response.getId(), callback.fragment.requestSender, callback.fragment.activity,
                callback.fragment.avatarImage, PiratesFightApp.avatarBigSuffix);
        callback.fragment.activity.setProgressVisible(false);
        // The layout becomes visible only after every field and listener is bound.
        callback.fragment.profileLayout.setVisibility(View.VISIBLE);
    }

}
