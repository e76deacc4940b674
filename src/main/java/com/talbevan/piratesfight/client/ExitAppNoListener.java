/*
 * A click listener that dismisses the dialog it was built with and does nothing to the
 * StartActivity it also holds.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class ExitAppNoListener implements View.OnClickListener {


    final StartActivity activity;
    final Dialog dialog;

    ExitAppNoListener(StartActivity startActivity, Dialog dialog) {
        activity = startActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
