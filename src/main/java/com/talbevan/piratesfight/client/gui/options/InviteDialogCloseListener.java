/*
 * Closes the fleet-invite dialog without sending anything; both its close and its cancel button
 * use it.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.app.Dialog;
import android.view.View;

class InviteDialogCloseListener implements View.OnClickListener {
    final UserProfilePopup owner;
    final Dialog dialog;

    InviteDialogCloseListener(UserProfilePopup owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
