/*
 * Click handler that switches a SocialTab to its awards page. It sets the header and title, marks
 * only the awards button as selected, fills the award layout and then shows only
 * profileAwardScroll.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class AwardsTabListener implements View.OnClickListener {

    final SocialTab owner;


    AwardsTabListener(SocialTab owner) {

        this.owner = owner;

    }

    @Override
    public void onClick(View v) {

        owner.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));

        owner.titleView.setText(owner.resources.getString(R.string.awards));

        owner.profilePlayerButton.setSelected(false);
        owner.profileAwardsButton.setSelected(true);
        owner.profileStatisticButton.setSelected(false);

        // Fills profileAwardLayout with the awards from FriendsUtils, passing 4 and the owner's
        // resourcesDir. This runs before the award scroll is made visible.
        PiratesFightApp.getInstance().showAwards(owner.activity, FriendsUtils.getAwards(), 4, owner.profileAwardLayout,
                owner.resourcesDir);

        owner.profilePlayerView.setVisibility(View.GONE);
        owner.profileAwardScroll.setVisibility(View.VISIBLE);
        owner.profileStatisticView.setVisibility(View.GONE);

    }
}
