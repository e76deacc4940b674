/*
 * Behaves like PrivateMessageCloseListener: any click on the attached view dismisses the stored
 * dialog.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class PrivateMessageOkListener implements View.OnClickListener {
    final TabsMainActivity activity;
    final Dialog dialog;

    PrivateMessageOkListener(TabsMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
