/*
 * Handles the close button of the not-complete-location dialog. It hides the progress indicator
 * when the activity is a TabsMainActivity, then dismisses the dialog without sending any request.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class ConfirmCloseListener implements View.OnClickListener {
    final GameEntryController controller;
    final Activity activity;
    final Dialog dialog;

    ConfirmCloseListener(GameEntryController controller, Activity activity, Dialog dialog) {
        this.controller = controller;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Other activity types have no progress indicator here, so for them only the dismissal
        // applies.
        if (activity instanceof TabsMainActivity) {
            ((TabsMainActivity) activity).setProgressVisible(false);
        }
        dialog.dismiss();
    }
}
