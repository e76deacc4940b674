/*
 * Click listener that dismisses the dialog passed to its constructor, no matter which view was
 * clicked.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class PrivateMessageCloseListener implements View.OnClickListener {
    final TabsMainActivity activity;
    final Dialog dialog;

    PrivateMessageCloseListener(TabsMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
