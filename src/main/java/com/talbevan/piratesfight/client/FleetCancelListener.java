/*
 * Handles the no button of the fleet dialog that showFleetDialog builds. It hides the activity's
 * progress indicator and closes the dialog, sending nothing to the server.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class FleetCancelListener implements View.OnClickListener {

    final GameEntryController controller;
    final TabsMainActivity activity;
    final Dialog dialog;
    FleetCancelListener(GameEntryController controller, TabsMainActivity activity, Dialog dialog) {
        this.controller = controller;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.setProgressVisible(false);
        dialog.dismiss();
    }
}
