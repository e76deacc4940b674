/*
 * Click handler for the remove-friend dialog's negative choice that only dismisses the dialog; the
 * FleetTabView argument is ignored.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class RemoveFriendNoListener implements android.view.View.OnClickListener {
    final Dialog dialog;

    RemoveFriendNoListener(FleetTabView outerClass, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }
}
