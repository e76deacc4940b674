/*
 * Handles the yes button of the fleet dialog. It disables itself against repeat taps, shows
 * progress, calls openBattle on the activity with both flags true and then dismisses the dialog.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class FleetConfirmListener implements View.OnClickListener{

    final GameEntryController controller;
    final TabsMainActivity activity;
    final Dialog dialog;
    FleetConfirmListener(GameEntryController controller, TabsMainActivity activity, Dialog dialog) {
        this.controller = controller;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        v.setEnabled(false);
        activity.setProgressVisible(true);
        activity.openBattle(true, true);
        dialog.dismiss();
    }
}
