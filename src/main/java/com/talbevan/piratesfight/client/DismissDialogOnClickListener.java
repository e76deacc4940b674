/*
 * Click handler that dismisses its dialog and does nothing else, leaving progress and other views
 * as they are.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class DismissDialogOnClickListener implements View.OnClickListener {

    final GameEntryController owner;

    final Dialog dialog;

    DismissDialogOnClickListener(GameEntryController o, Dialog d) {
        owner = o;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
