/*
 * Close-icon handler for the unfinished-location prompt: hides tabs progress, then dismisses, with
 * no entry attempt.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class ShipBlockCloseListener implements View.OnClickListener {

    final ShipBlockResponseTask owner;

    final Dialog dialog;

    ShipBlockCloseListener(ShipBlockResponseTask o, Dialog d) {
        owner = o;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        // Progress is hidden before dismiss here, the reverse of the No button's order; the end
        // state is the same.
        if (owner.owner.activity instanceof TabsMainActivity) {
            ((TabsMainActivity) owner.owner.activity).setProgressVisible(false);
        }
        dialog.dismiss();
    }
}
