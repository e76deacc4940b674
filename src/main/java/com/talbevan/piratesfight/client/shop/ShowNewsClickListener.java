/*
 * Click handler that makes the social wrapper visible, hides the friends header, and then has the
 * tab display its news.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class ShowNewsClickListener implements View.OnClickListener {

    final SocialTab screen;
    
    ShowNewsClickListener( SocialTab socialTab ){
        screen = socialTab;
    }
    
    public void onClick(View view) {
        screen.socialWrapper.setVisibility(View.VISIBLE);
        screen.friendsHeader.setVisibility(View.GONE);
        screen.showNews();
    }
};
