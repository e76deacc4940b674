/*
 * Click handler that just dismisses the dialog it was built with; its SocialTab field is never
 * read by this code.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class SocialSendMessageCloseListener implements View.OnClickListener {

    final SocialTab screen;
    final Dialog dialog;
    
    SocialSendMessageCloseListener( SocialTab socialTab, Dialog targetDialog ){
        screen = socialTab;
        dialog = targetDialog;
    }
    public void onClick(View view) {
        dialog.dismiss();
    }
};
