/*
 * Click handler whose only action is to dismiss the dialog it was built with, leaving progress and
 * other views untouched.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final GameEntryController owner;

    final Dialog dialog;

    DismissDialogClickListener(GameEntryController o, Dialog d) {
        owner = o;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
