/*
 * OK button of the auto-fight timeout dialog: it behaves exactly like the close button and only
 * dismisses the dialog.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class TimeoutOkListener implements View.OnClickListener {
    final AutoFightTimeoutRunnable owner;
    final Dialog dialog;

    TimeoutOkListener(AutoFightTimeoutRunnable owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
