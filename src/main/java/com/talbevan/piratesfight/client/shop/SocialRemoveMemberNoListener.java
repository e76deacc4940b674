/*
 * Click handler for declining a member removal that only dismisses its dialog; the tab reference
 * is stored and unused.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class SocialRemoveMemberNoListener implements View.OnClickListener {

    final Dialog dialog;
    final SocialTab screen;
    
    SocialRemoveMemberNoListener( SocialTab socialTab, Dialog targetDialog ){
        screen = socialTab;
        dialog = targetDialog;
    }
    
    public void onClick(View view) {
        dialog.dismiss();
    }
};
