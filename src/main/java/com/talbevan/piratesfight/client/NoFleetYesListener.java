package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class NoFleetYesListener implements View.OnClickListener {
    private final ForumActivity activity;
    private final Dialog dialog;

    NoFleetYesListener(ForumActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog goes to the activity's createFleet, whose callback closes it, instead of dismissing the
        // dialog here.
        activity.createFleet(dialog);
    }
}
