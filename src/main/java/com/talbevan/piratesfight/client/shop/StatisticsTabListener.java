/*
 * Click handler that switches a SocialTab to its player-profile page. It sets the title from the
 * shared statistics and restores the header background. It then shows only profilePlayerView and
 * marks only profilePlayerButton as selected.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;
import com.talbevan.warships.R;

class StatisticsTabListener implements View.OnClickListener {

    final SocialTab owner;


    StatisticsTabListener(SocialTab owner) {

        this.owner = owner;

    }

    @Override
    public void onClick(View v) {

        owner.app.getClientData();

        // The battle count is lost maps plus won maps, so 3 lost and 5 won give 8. The win count
        // goes in as the second format argument.
        int battles = FriendsUtils.getStatistic().getCountLoseMaps()
                + FriendsUtils.getStatistic().getCountWinMaps();

        owner.titleView.setText(owner.resources.getString(R.string.titleDiffProfile,
                battles,
                FriendsUtils.getStatistic().getCountWinMaps()));

        owner.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));

        owner.profilePlayerView.setVisibility(View.VISIBLE);
        owner.profileAwardScroll.setVisibility(View.GONE);
        owner.profileStatisticView.setVisibility(View.GONE);

        owner.profilePlayerButton.setSelected(true);
        owner.profileAwardsButton.setSelected(false);
        owner.profileStatisticButton.setSelected(false);

    }
}
