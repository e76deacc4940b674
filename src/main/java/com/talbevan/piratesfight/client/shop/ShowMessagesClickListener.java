/*
 * Click handler that shows the social wrapper, hides the friends header, and then asks the tab to
 * show its messages view through showMessagesEmpty.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class ShowMessagesClickListener implements View.OnClickListener {

    final SocialTab screen;
    
    ShowMessagesClickListener( SocialTab socialTab ){
        screen = socialTab;
        
    }
    
    public void onClick(View v) {
        screen.socialWrapper.setVisibility(View.VISIBLE);
        screen.friendsHeader.setVisibility(View.GONE);
        screen.showMessagesEmpty();
    }
    
};
