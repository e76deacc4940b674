/*
 * Click handler that forwards the click to the tabs screen's fleet micro view, so tapping here
 * acts like tapping that view.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.view.View;

class PerformClickListener implements View.OnClickListener {

    final GameEntryController owner;

    final Activity activity;

    PerformClickListener(GameEntryController o, Activity a) {
        owner = o;
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // On any activity other than TabsMainActivity the click does nothing.
        if (activity instanceof TabsMainActivity) {
            ((TabsMainActivity) activity).getFleetMicroView().performClick();
        }
    }
}
