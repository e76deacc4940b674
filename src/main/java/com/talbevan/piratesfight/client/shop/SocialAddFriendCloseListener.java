/*
 * Click handler that closes the dialog given to it; the SocialTab reference is kept in a field and
 * not read here.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class SocialAddFriendCloseListener implements View.OnClickListener {

    final SocialTab screen;
    final Dialog dialog;
    
    SocialAddFriendCloseListener( SocialTab socialTab, Dialog targetDialog ){
        screen = socialTab;
        dialog = targetDialog;
    }
    
    public void onClick(View view) {
        dialog.dismiss();
    }
};
