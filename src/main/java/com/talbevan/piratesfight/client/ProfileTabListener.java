/*
 * Switches the profile screen back to its player tab, mirroring the awards tab listener. It sets a
 * title built from statistics, shows only the player view and selects only the player button.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;
import com.talbevan.warships.R;

class ProfileTabListener implements View.OnClickListener {
    private final ForumActivity activity;

    ProfileTabListener(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The first format argument is the total number of maps played, losses plus wins, and the
        // second is wins; with 3 losses and 5 wins the title receives 8 and 5.
        activity.titleText.setText(
                activity.getResources().getString(R.string.titleDiffProfile,
                        FriendsUtils.getStatistic().getCountLoseMaps() + FriendsUtils.getStatistic().getCountWinMaps(),
                        FriendsUtils.getStatistic().getCountWinMaps()));
        activity.diffPlayerView.setVisibility(View.VISIBLE);
        activity.diffAwardScroll.setVisibility(View.GONE);
        activity.statisticView.setVisibility(View.GONE);
        activity.diffPlayerButton.setSelected(true);
        activity.diffAwardsButton.setSelected(false);
        activity.diffStatisticButton.setSelected(false);
    }
}
