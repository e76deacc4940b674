package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

/**
 * Plain dismiss handler. The progress indicator and all other state stay unchanged.
 */
class DismissDialogListener implements View.OnClickListener {

    final GameEntryController owner;

    final Dialog dialog;

    DismissDialogListener(GameEntryController o, Dialog d) {
        owner = o;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
