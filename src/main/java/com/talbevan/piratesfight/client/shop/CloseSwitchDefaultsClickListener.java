/*
 * Close-button listener for the switch-to-defaults dialog; it only dismisses the dialog it was
 * given and leaves the settings untouched.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

/* package-private */class CloseSwitchDefaultsClickListener implements View.OnClickListener {
    final SwitchDefaultsClickListener owner;
    final Dialog dialog;

    CloseSwitchDefaultsClickListener(SwitchDefaultsClickListener paramSwitchDefaultsClickListener, Dialog paramDialog) {
        owner = paramSwitchDefaultsClickListener;
        dialog = paramDialog;
    }

    public void onClick(View paramView) {
        dialog.dismiss();
    }
}
