/*
 * Click listener that only dismisses its dialog. It can be built with either an Activity3D or a
 * GameEntryController; whichever reference is not given is set to null.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final Activity3D activity;
    final GameEntryController owner;
    final Dialog dialog;

    DismissDialogListener(Activity3D activity, Dialog dialog) {
        this.activity = activity;
        this.owner = null;
        this.dialog = dialog;
    }

    DismissDialogListener(GameEntryController o, Dialog d) {
        activity = null;
        owner = o;
        dialog = d;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
    }
}
