/*
 * Close button of the auto-fight timeout dialog: it only dismisses the dialog and starts no
 * further auto-fight step.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class TimeoutCloseListener implements View.OnClickListener {
    final AutoFightTimeoutRunnable owner;
    final Dialog dialog;

    TimeoutCloseListener(AutoFightTimeoutRunnable owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
