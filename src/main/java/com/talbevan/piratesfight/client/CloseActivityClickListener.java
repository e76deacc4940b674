/*
 * Click handler that hides the tabs screen's progress indicator, when the activity is that screen,
 * and then dismisses the dialog it was built with.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {

    final GameEntryController owner;

    final Activity activity;

    final Dialog dialog;

    CloseActivityClickListener(GameEntryController o, Activity a, Dialog d) {
        owner = o;
        activity = a;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        // Progress is touched only on a TabsMainActivity; on any other activity the click just
        // dismisses the dialog.
        if (activity instanceof TabsMainActivity) {
            ((TabsMainActivity) activity).setProgressVisible(false);
        }
        dialog.dismiss();
    }
}
