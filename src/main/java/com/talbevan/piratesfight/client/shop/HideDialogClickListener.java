/*
 * Click handler that dismisses the dialog it holds; the stored SocialTab is not used by this code.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class HideDialogClickListener implements View.OnClickListener {
    final SocialTab screen;
    final Dialog dialog;
    
    HideDialogClickListener( SocialTab socialTab, Dialog targetDialog ){
        screen = socialTab;
        dialog = targetDialog;
    }
    
    public void onClick(View view) {
        dialog.dismiss();
    }
};
