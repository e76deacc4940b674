/*
 * Shows a popup with the errorLoginOrPassword5sym message over the activity, without changing the
 * loading state or any input.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class ShowLoginErrorRunnable implements Runnable {

    final StartActivity activity;

    ShowLoginErrorRunnable(StartActivity startActivity) {
        activity = startActivity;
    }


    @Override
    public void run() {
        PiratesFightApp.getInstance().showPopup(activity, activity.getResources().getString(R.string.errorLoginOrPassword5sym));
    }
}
