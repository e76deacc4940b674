/*
 * Click handler that turns off the tabs screen's progress indicator, if the activity is that
 * screen, before dismissing its dialog.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {

    final GameEntryController owner;

    final Activity activity;

    final Dialog dialog;

    CloseDialogClickListener(GameEntryController o, Activity a, Dialog d) {
        owner = o;
        activity = a;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        // The instanceof check limits the progress call to TabsMainActivity; other activities get
        // only the dismiss below.
        if (activity instanceof TabsMainActivity) {
            ((TabsMainActivity) activity).setProgressVisible(false);
        }
        dialog.dismiss();
    }
}
