/*
 * Handles the yes button of the not-complete-location dialog that showNotCompleteLocationDialog
 * builds. A tap disables the button, dismisses the dialog and queues an enter-game request that
 * asks to enter with the blocked ship. BlockShipEnterCallback receives the reply and reaches the
 * activity through this listener's fields.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.game.EnterGameRequest;
import com.talbevan.piratesfight.client.bean.game.EnterGameResponse;

class BlockShipEnterListener implements View.OnClickListener {
    final GameEntryController owner;
    final Dialog dialog;
    final Activity activity;
    final long locationId;
    BlockShipEnterListener(GameEntryController controller, Dialog dialog, Activity activity, long locationId) {
        this.owner = controller;
        this.dialog = dialog;
        this.activity = activity;
        this.locationId = locationId;
    }

    @Override
    public void onClick(View v) {
        // Disabling the view before anything else keeps a second tap from queueing a duplicate
        // enter request.
        v.setEnabled(false);
        EnterGameRequest request = new EnterGameRequest();
        request.setEnterBlockShip(true);
        // Location 0 is sent whatever locationId holds, the same as in enterBlockShipGame and
        // restoreScreen.
        request.setLocationID(0L);
        dialog.dismiss();
        owner.connection.enqueue(new ServerRequest(ServerConnection.enterGameUrl, request, EnterGameResponse.class, new BlockShipEnterCallback(this)));
    }
}
