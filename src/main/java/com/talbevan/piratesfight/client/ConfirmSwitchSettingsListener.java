/*
 * Applies default settings once the user confirms, then rebuilds the tutorial options dialog.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.warships.PiratesFightApp;

class ConfirmSwitchSettingsListener implements View.OnClickListener {
    final SwitchSettingsClickListener outer;
    final Dialog dialog;

    ConfirmSwitchSettingsListener(SwitchSettingsClickListener outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The steps run in order: defaults are written first, then the settings dialog and the
        // prompt are closed, and only then are the settings reloaded into the views and the dialog
        // shown again, so it reopens with the new values.
        PiratesFightApp.getInstance().applyDefaultSettings(outer.outer.activity.settings,
                outer.outer.activity, true, outer.outer.views);
        outer.outer.activity.settingsDialog.dismiss();
        dialog.dismiss();
        outer.outer.loadSettings();
        outer.outer.show();
    }
}
