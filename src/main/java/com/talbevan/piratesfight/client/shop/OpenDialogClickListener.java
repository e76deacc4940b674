/*
 * Click handler that asks the tab to remove the fleet member with the stored id, passing the
 * dialog along instead of closing it itself.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class OpenDialogClickListener implements View.OnClickListener {
    final SocialTab screen;
    final long targetId;
    final Dialog dialog;
    
    OpenDialogClickListener( SocialTab socialTab, long target, Dialog targetDialog ){
        screen = socialTab;
        targetId = target;
        dialog = targetDialog;
    }
    
    public void onClick(View view) {
        screen.removeFleetMember(targetId, dialog);
    }
};
