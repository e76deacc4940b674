/*
 * Handles a click on the statistics tab of the forum screen: it sets the title to the settings
 * string, asks the activity to show statistics, and swaps the visible panel so only statisticView
 * shows.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.warships.R;

class SettingsTabClickListener implements View.OnClickListener {
    final ForumActivity activity;

    SettingsTabClickListener(ForumActivity forumActivity){
        activity=forumActivity;
    }

    @Override
    public void onClick(View view) {
        activity.titleText.setText(activity.getResources().getString(R.string.settings));
        activity.showStatistic();
        activity.diffPlayerView.setVisibility(View.GONE);
        activity.diffAwardScroll.setVisibility(View.GONE);
        activity.statisticView.setVisibility(View.VISIBLE);
        // Clearing the other two buttons leaves only the statistic button selected.
        activity.diffPlayerButton.setSelected(false);
        activity.diffAwardsButton.setSelected(false);
        activity.diffStatisticButton.setSelected(true);
    }
}
