package com.talbevan.piratesfight.client.shop;

import android.view.View;

class ShowPanelClickListener2 implements View.OnClickListener {

    final SocialTab screen;
    
    ShowPanelClickListener2( SocialTab socialTab ){
        screen = socialTab;
    }
    
    /**
     * Shows the social panel and hides the friends header before loading news.
     */
    public void onClick(View view) {
        screen.socialWrapper.setVisibility(View.VISIBLE);
        screen.friendsHeader.setVisibility(View.GONE);
        screen.showNews();
    }
};
