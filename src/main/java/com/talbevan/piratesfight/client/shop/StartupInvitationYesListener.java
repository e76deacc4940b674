/*
 * Click handler for the yes button of a startup invitation; it only dismisses the dialog given at
 * construction.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class StartupInvitationYesListener implements View.OnClickListener {
    final ShipsAndSettingsTab shop;
    final Dialog dialog;

    StartupInvitationYesListener(ShipsAndSettingsTab shop, Dialog dialog) {
        this.shop = shop;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
