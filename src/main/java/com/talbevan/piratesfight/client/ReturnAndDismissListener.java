/*
 * Click listener that leaves the battle through the activity and then dismisses the dialog it was
 * built for. Its behaviour matches CloseDialogListener.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class ReturnAndDismissListener implements View.OnClickListener {
    final Activity3D activity;
    final Dialog dialog;

    ReturnAndDismissListener(Activity3D activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        activity.exitBattle();
        dialog.dismiss();
    }
}
