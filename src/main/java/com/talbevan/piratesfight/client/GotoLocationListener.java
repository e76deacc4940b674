/*
 * Handles the location dialog's go-to button. It dismisses the dialog first, then enters the game
 * using the callback's location id and mode, the displayed LocationInfo, and false as the last
 * argument.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class GotoLocationListener implements View.OnClickListener {
    final LocationInfoDialogRunnable owner;
    final Dialog dialog;

    GotoLocationListener(LocationInfoDialogRunnable owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.callback.manager.enterGame(owner.callback.activity, owner.callback.locationId,
                owner.info, owner.callback.mode, false);
    }
}
