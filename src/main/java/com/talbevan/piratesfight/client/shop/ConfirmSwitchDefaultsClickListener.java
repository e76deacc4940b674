/*
 * Yes-button listener for the switch-to-defaults dialog; it reaches the settings tab through
 * owner.owner.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.warships.PiratesFightApp;

class ConfirmSwitchDefaultsClickListener implements View.OnClickListener {
    final SwitchDefaultsClickListener owner;
    final Dialog dialog;

    ConfirmSwitchDefaultsClickListener(SwitchDefaultsClickListener paramSwitchDefaultsClickListener, Dialog paramDialog) {
        owner = paramSwitchDefaultsClickListener;
        dialog = paramDialog;
    }

    public void onClick(View paramView) {
        // The tab's settings are reset and the app's defaults applied to them before
        // bindSettingsViews, so the views show the new values; the dialog closes last.
        owner.owner.resetSettings();
        PiratesFightApp.getInstance().applyDefaultSettings(owner.owner.requestSender, owner.owner.activity, false,
                                                           null);
        owner.owner.bindSettingsViews();
        dialog.dismiss();
    }
}
