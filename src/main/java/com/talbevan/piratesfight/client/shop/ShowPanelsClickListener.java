/*
 * Click listener that makes both social panels visible before calling showFriends, so showFriends
 * runs with both wrappers already shown.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class ShowPanelsClickListener implements View.OnClickListener {
    final SocialTab social;

    ShowPanelsClickListener(SocialTab social) {
        this.social = social;
    }

    @Override
    public void onClick(View v) {
        social.socialWrapper.setVisibility(View.VISIBLE);
        social.socialFriendsWrapper.setVisibility(View.VISIBLE);
        social.showFriends();
    }
}
