/*
 * Confirm handler that asks the tab to create a fleet for the stored friend id and login, then
 * closes the dialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class ConfirmActionClickListener implements View.OnClickListener {
    final SocialTab screen;
    final long friendId;
    final String login;
    final Dialog dialog;
    
    ConfirmActionClickListener( SocialTab socialTab, long targetFriendId, String friendLogin, Dialog targetDialog ){
        screen = socialTab;
        friendId = targetFriendId;
        login = friendLogin;
        dialog = targetDialog;
    }
    
    public void onClick(View view) {
        // createFleet gets the id and login captured at construction, not anything read back from
        // the dialog.
        screen.createFleet(friendId, login);
        dialog.dismiss();
    }
};
