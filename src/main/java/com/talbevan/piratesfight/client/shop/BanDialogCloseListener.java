/*
 * Click handler that only dismisses the ban dialog it was given; the FleetTabView argument is
 * accepted but never stored.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class BanDialogCloseListener implements android.view.View.OnClickListener {
    final Dialog dialog;

    BanDialogCloseListener(FleetTabView outerClass, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }
}
