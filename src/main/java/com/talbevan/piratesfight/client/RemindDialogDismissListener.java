/*
 * OK button of the dialog that shows a reminded password. Pressing it dismisses the dialog and
 * changes nothing else.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class RemindDialogDismissListener implements View.OnClickListener {


    final Dialog dialog;
    final RemindPasswordResultRunnable parent;

    RemindDialogDismissListener(RemindPasswordResultRunnable remindPasswordResultRunnable, Dialog dialog) {
        parent = remindPasswordResultRunnable;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
