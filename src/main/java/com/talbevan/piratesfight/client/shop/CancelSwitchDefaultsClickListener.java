/*
 * No-button listener for the switch-to-defaults dialog; dismissing it is all it does, so the
 * current settings are kept.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class CancelSwitchDefaultsClickListener implements View.OnClickListener {
    final SwitchDefaultsClickListener owner;
    final Dialog dialog;

    CancelSwitchDefaultsClickListener(SwitchDefaultsClickListener paramSwitchDefaultsClickListener, Dialog paramDialog) {
        owner = paramSwitchDefaultsClickListener;
        dialog = paramDialog;
    }

    public void onClick(View paramView) {
        dialog.dismiss();
    }
}
