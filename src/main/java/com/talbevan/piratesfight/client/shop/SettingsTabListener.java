/*
 * Click handler that switches a SocialTab to its statistics page under a settings title. Only
 * profileStatisticView is shown and only the statistic button is selected.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.warships.R;

class SettingsTabListener implements View.OnClickListener {

    final SocialTab owner;


    SettingsTabListener(SocialTab owner) {

        this.owner = owner;

    }

    @Override
    public void onClick(View v) {

        owner.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));

        owner.titleView.setText(owner.resources.getString(R.string.settings));

        // The owner fills the statistics content before its view is made visible.
        owner.showStatistic();

        owner.profilePlayerView.setVisibility(View.GONE);
        owner.profileAwardScroll.setVisibility(View.GONE);
        owner.profileStatisticView.setVisibility(View.VISIBLE);

        owner.profilePlayerButton.setSelected(false);
        owner.profileAwardsButton.setSelected(false);
        owner.profileStatisticButton.setSelected(true);

    }
}
