package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

/**
 * Closes only the dialog it was built with; the tab itself is left unchanged.
 */
class CloseDialogClickListener2 implements View.OnClickListener {

    final SocialTab screen;
    final Dialog dialog;
    
    CloseDialogClickListener2( SocialTab socialTab, Dialog targetDialog ){
        screen = socialTab;
        dialog = targetDialog;
    }
    public void onClick(View view) {
        dialog.dismiss();
    }
};
