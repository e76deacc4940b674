/*
 * A click listener for a ForumActivity dialog; it keeps the activity reference, but a click acts
 * only on the dialog it was constructed with.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog and does nothing else.
 */
class IgnoreCloseListener implements View.OnClickListener {
    final ForumActivity activity;
    final Dialog dialog;

    IgnoreCloseListener(ForumActivity activity, Dialog dialog){
        this.activity=activity;
        this.dialog=dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
