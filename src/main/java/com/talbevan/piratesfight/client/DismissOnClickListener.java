/*
 * Closes a dialog on a tap and shows the activity's back button again. As the dialog's cancel
 * listener, it also brings the button back when the dialog is cancelled instead of tapped.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

class DismissOnClickListener implements View.OnClickListener, DialogInterface.OnCancelListener {
    final Activity3D activity;
    final Dialog dialog;

    DismissOnClickListener(Activity3D activity3D, Dialog dialog) {
        activity = activity3D;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.backButton.setVisible(true);
    }

    /** The back key closing the dialog stays in the battle too. */
    @Override
    public void onCancel(DialogInterface dialog) {
        activity.backButton.setVisible(true);
    }
}
