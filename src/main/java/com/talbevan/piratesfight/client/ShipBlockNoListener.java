/*
 * No handler for the unfinished-location prompt: dismisses the dialog and hides tabs progress, so
 * nothing is entered.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class ShipBlockNoListener implements View.OnClickListener {

    final ShipBlockResponseTask owner;

    final Dialog dialog;

    ShipBlockNoListener(ShipBlockResponseTask o, Dialog d) {
        owner = o;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (owner.owner.activity instanceof TabsMainActivity) {
            ((TabsMainActivity) owner.owner.activity).setProgressVisible(false);
        }
    }
}
