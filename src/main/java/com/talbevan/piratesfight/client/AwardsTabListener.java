/*
 * Switches the forum activity's profile screen to its awards tab: it sets the awards title,
 * selects only the awards button, fills the award layout, then shows only the award scroll.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class AwardsTabListener implements View.OnClickListener {
    private final ForumActivity activity;

    AwardsTabListener(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.titleText.setText(
                activity.getResources().getString(R.string.awards));
        activity.diffPlayerButton.setSelected(false);
        activity.diffAwardsButton.setSelected(true);
        activity.diffStatisticButton.setSelected(false);

        // showAwards runs on every click, with the awards from FriendsUtils and the activity's
        // resource directory, before the scroll view is made visible; the 4 is passed on as given.
        PiratesFightApp.getInstance().showAwards(activity, FriendsUtils.getAwards(), 4, activity.diffAwardLayout, activity.resourcesDirPath);

        activity.diffPlayerView.setVisibility(View.GONE);
        activity.diffAwardScroll.setVisibility(View.VISIBLE);
        activity.statisticView.setVisibility(View.GONE);
    }
}
