package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

/**
 * Accepting shows the progress indicator (on the tabs screen) and asks the entry controller that
 * checked the ship to resume the unfinished location.
 */
class ShipBlockYesListener implements View.OnClickListener {

    final ShipBlockResponseTask owner;

    final Dialog dialog;

    ShipBlockYesListener(ShipBlockResponseTask o, Dialog d) {
        owner = o;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        // The tapped button is disabled first, so a double tap cannot resume twice.
        v.setEnabled(false);
        dialog.dismiss();
        if (owner.owner.activity instanceof TabsMainActivity) {
            ((TabsMainActivity) owner.owner.activity).setProgressVisible(true);
        }
        owner.owner.owner.enterBlockShipGame(owner.owner.activity, true);
    }
}
