/*
 * Click handler that only dismisses the remove-friend dialog it was given; the FleetTabView
 * argument is not kept.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class RemoveFriendCloseListener implements android.view.View.OnClickListener {
    final Dialog dialog;

    RemoveFriendCloseListener(FleetTabView outerClass, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }
}
