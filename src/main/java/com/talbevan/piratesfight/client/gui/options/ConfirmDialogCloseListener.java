/*
 * Closes the add-friend confirmation dialog when its close control is tapped, without sending any
 * friend request.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.app.Dialog;
import android.view.View;

class ConfirmDialogCloseListener implements View.OnClickListener {
    final AddFriendClickListener owner;
    final Dialog dialog;

    ConfirmDialogCloseListener(AddFriendClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
