/*
 * Click handler that disables a stored view, dismisses a dialog and, on the tabs screen, opens the
 * bank.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class DisableViewCloseListener implements View.OnClickListener {

    final GameEntryController owner;

    final View view;

    final Dialog dialog;

    final Activity activity;

    DisableViewCloseListener(GameEntryController o, View v, Dialog d, Activity a) {
        owner = o;
        view = v;
        dialog = d;
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // The stored view, not necessarily the clicked one, is disabled first so it takes no
        // further clicks while the dialog closes and the bank opens.
        view.setEnabled(false);
        dialog.dismiss();
        if (activity instanceof TabsMainActivity) {
            ((TabsMainActivity) activity).openBank();
        }
    }
}
