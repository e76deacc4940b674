/*
 * Click handler whose only action is dismissing the dialog passed in; the SocialTab field is
 * stored and left unread.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
    final SocialTab screen;
    final Dialog dialog;
    
    DismissPopupClickListener( SocialTab socialTab, Dialog targetDialog ){
        screen = socialTab;
        dialog = targetDialog;
    }
    
    public void onClick(View view) {
        dialog.dismiss();
    }
};
