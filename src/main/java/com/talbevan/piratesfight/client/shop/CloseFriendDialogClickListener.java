/*
 * Click handler that closes the dialog it was built with; the SocialTab reference is stored but
 * never read by this code.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class CloseFriendDialogClickListener implements View.OnClickListener {
    final SocialTab screen;
    final Dialog dialog;
    
    CloseFriendDialogClickListener( SocialTab socialTab, Dialog targetDialog ){
        screen = socialTab;
        dialog = targetDialog;
    }
    
    public void onClick(View view) {
        dialog.dismiss();
    }
};
