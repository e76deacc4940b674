/*
 * Exit button handler that marks the application status as false, stops the session and clears the
 * app's current-activity reference. It then finishes the activity before System.exit(0) ends the
 * whole process.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.view.View;

import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.warships.PiratesFightApp;

class ExitAppClickListener implements View.OnClickListener {

    final StartActivity activity;

    ExitAppClickListener(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public void onClick(View view) {
        ClientUtils.saveApplicationStatus(activity, false);
        ClientUtils.stopSession();
        PiratesFightApp.getInstance().setCurrentActivity((Activity) null);
        activity.finish();
        System.exit(0);
    }
}
